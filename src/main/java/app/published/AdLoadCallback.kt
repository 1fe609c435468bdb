/*
 * Listens on MyNativePlacement for an ad load on behalf of PublishedFragment. Its work runs only
 * while that fragment is resumed. With no container, it adds the ready "my_native" ad to the
 * published list. With a container, it renders the ad into that view, as the empty page does.
 */
package app.published

import app.ads3.AdParamValidator
import app.ads2.AdManager
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem
import wallpaper.util.runIfResumed
import ad.MyNativePlacement

class AdLoadCallback(
    private val fragment: PublishedFragment,
    private val container: ViewGroup?
) : AdParamValidator() {

    override fun requireOidOnly(oid: String) {
        fragment.runIfResumed {
            if (container == null) {
                val viewModel = fragment.viewModel
                val data = viewModel._publishList.value
                if (data != null && data.isNotEmpty()) {
                    val list = data.toMutableList()
                    // The ad is added only if the list holds no NativeItem yet, so repeated
                    // callbacks do not stack ads.
                    if (data.filterIsInstance<NativeItem>().size < 1) {
                        val adComponent = AdManager.adProviders.firstOrNull { it.oid == "my_native" }?.config
                        val nativeAd = if (adComponent != null && adComponent.isReady) adComponent.ad else null
                        if (nativeAd is NativeAd) {
                            // The ad goes just before the last element, so [a, b, c] becomes [a,
                            // b, ad, c].
                            list.add(list.lastIndex, NativeItem(nativeAd))
                        }
                        viewModel._publishList.value = list
                    }
                }
            } else {
                MyNativePlacement.showNativeAd(fragment.viewLifecycleOwner.lifecycle, container)
            }
        }
    }
}
