/*
 * Shows the thumbnail and hides the loading bar, the same as ParallaxFirstShowAction's hidden
 * case.
 */
package fragment

import app.ads.AdUtils

class ResetLoadingStateAction(private val f: LiveChildFragment) : () -> Unit {
    override fun invoke() {
        AdUtils.showView(f.binding.imageView)
        AdUtils.makeInvisible(f.binding.loadingBar)
    }
}
