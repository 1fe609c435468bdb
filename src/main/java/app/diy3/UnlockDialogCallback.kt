/*
 * Tries to show DiyUnlockPlacement first. Only when that returns false does it clear the
 * fragment's loading flags and reset the unlock view model.
 */
package app.diy3

import ad.DiyUnlockPlacement

class UnlockDialogCallback(private val fragment: DiyStickerFragment) :
    () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        if (DiyUnlockPlacement.show(activity)) return
        fragment.refreshLoadingState()
        fragment.unlockViewModel.reset()
    }
}
