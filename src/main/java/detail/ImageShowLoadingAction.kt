/*
 * Shows both the image and loading bar of an ImageDetailFragment; binding must exist.
 */
package detail

import app.ads.AdUtils

class ImageShowLoadingAction(private val fragment: ImageDetailFragment) : Function0<Unit> {
    override fun invoke() {
        val binding = fragment.binding
        AdUtils.showView(binding.imageView)
        AdUtils.showView(binding.loadingBar)
    }
}
