/*
 * Shows both image and loading bar of a GravityDetailFragment; its binding must exist.
 */
package detail

import app.ads.AdUtils

class ShowLoadingAction(private val fragment: GravityDetailFragment) : Function0<Unit> {
    override fun invoke() {
        val binding = fragment.binding
        AdUtils.showView(binding.imageView)
        AdUtils.showView(binding.loadingBar)
    }
}
