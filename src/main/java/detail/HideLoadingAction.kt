/*
 * Hides a GravityDetailFragment's image and loading bar; call only after its binding is set.
 */
package detail

import app.ads.AdUtils

class HideLoadingAction(private val fragment: GravityDetailFragment) : Function0<Unit> {
    override fun invoke() {
        val binding = fragment.binding
        AdUtils.makeInvisible(binding.imageView)
        AdUtils.makeInvisible(binding.loadingBar)
    }
}
