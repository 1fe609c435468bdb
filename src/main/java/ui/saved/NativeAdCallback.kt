/*
 * Receives the native ad placement's callback for ResultFragment and puts the ad into the saved
 * grid's list. When a container was given, it shows the ad in that view through MyNativePlacement
 * instead. ResultFragment creates one of these for each showNativeAd call and removes them all on
 * pause.
 */
package ui.saved

import android.view.ViewGroup
import ad.MyNativePlacement
import app.ads3.AdParamValidator
import app.ads2.AdManager
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem
import wallpaper.util.runIfResumed

class NativeAdCallback(
    val fragment: ResultFragment,
    val container: ViewGroup?
) : AdParamValidator() {
    override fun requireOidOnly(oid: String) {
        fragment.runIfResumed {
            if (container == null) {
                fragment.savedViewModel.run {
                    this.wallpapers.value?.let { (list, _) ->
                        if (list.isNotEmpty()) {
                            val number = list.filterIsInstance<NativeItem>().size
                            // Only adds an ad when the list has none yet, so repeated callbacks
                            // never stack a second NativeItem.
                            if (number < 1) {
                                val config = AdManager.adProviders
                                    .firstOrNull { it.oid == "my_native" }
                                    ?.config
                                val nativeAd = if (config != null && config.isReady) config.ad else null
                                if (nativeAd is NativeAd) {
                                    // The list is changed in place at its last index.
                                    list.add(
                                        list.lastIndex,
                                        NativeItem(nativeAd)
                                    )
                                }
                                // Reassigns the same list, now with false as the flag, so
                                // observers run and resubmit it even if no ad was ready.
                                this.wallpapers.value = list to false
                            }
                        }
                    }

                }
            } else {
                (MyNativePlacement)
                    .showNativeAd(fragment.viewLifecycleOwner.lifecycle, container)
            }

        }

    }


}
