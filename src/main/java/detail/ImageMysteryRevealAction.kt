/*
 * Fade-end step: hides the ImageDetailFragment's mystery overlay, then reports the unlock to its
 * view model.
 */
package detail

import app.ads.AdUtils

class ImageMysteryRevealAction(private val fragment: ImageDetailFragment) : Function0<Unit> {
    override fun invoke() {
        val mysteryView = fragment.binding.mysteryView
        AdUtils.hideView(mysteryView)
        fragment.viewModel.notifyUnlocked()
    }
}
