/*
 * Same hiding as HideLoadingAction but for ImageDetailFragment; needs its binding already
 * inflated.
 */
package detail

import app.ads.AdUtils

class ImageHideLoadingAction(private val fragment: ImageDetailFragment) : Function0<Unit> {
    override fun invoke() {
        val binding = fragment.binding
        AdUtils.makeInvisible(binding.imageView)
        AdUtils.makeInvisible(binding.loadingBar)
    }
}
