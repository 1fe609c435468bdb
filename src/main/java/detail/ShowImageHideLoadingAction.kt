/*
 * Shows the GravityDetailFragment's image and hides its loading bar; binding must already be
 * inflated.
 */
package detail

import app.ads.AdUtils

class ShowImageHideLoadingAction(private val fragment: GravityDetailFragment) : Function0<Unit> {
    override fun invoke() {
        val binding = fragment.binding
        AdUtils.showView(binding.imageView)
        AdUtils.makeInvisible(binding.loadingBar)
    }
}
