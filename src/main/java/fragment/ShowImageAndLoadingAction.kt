/*
 * Shows both the thumbnail and the loading bar of the given fragment.
 */
package fragment

import app.ads.AdUtils

class ShowImageAndLoadingAction(private val f: LiveChildFragment) : () -> Unit {
    override fun invoke() {
        AdUtils.showView(f.binding.imageView)
        AdUtils.showView(f.binding.loadingBar)
    }
}
