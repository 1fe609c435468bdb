/*
 * Shows the ImageDetailFragment's image while hiding its loading bar; requires the binding to
 * exist.
 */
package detail

import app.ads.AdUtils

class ImageShowImageHideLoadingAction(private val fragment: ImageDetailFragment) : Function0<Unit> {
    override fun invoke() {
        val binding = fragment.binding
        AdUtils.showView(binding.imageView)
        AdUtils.makeInvisible(binding.loadingBar)
    }
}
