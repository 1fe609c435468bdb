/*
 * Hides the mystery view, then tells the fragment's view model it was unlocked.
 */
package detail

import app.ads.AdUtils

class ResetAction(private val fragment: AnimDetailFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.binding.mysteryView) {
            AdUtils.hideView(this)
            fragment.viewModel.notifyUnlocked()
        }
    }
}
