/*
 * A listener that WallpaperLikedFragment.showNativeAd registers on MyNativePlacement. When
 * requireOidOnly is called, it acts through the fragment's runIfResumed. If it was given a
 * container, it shows the native ad there. If not, it inserts a ready "my_native" ad into the
 * liked feed and republishes the feed state.
 */
package app.liked

import android.view.ViewGroup
import app.ads2.AdManager
import app.ads3.AdParamValidator
import ad.MyNativePlacement
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem
import wallpaper.util.runIfResumed

class AdLoadCallback(
    private val fragment: WallpaperLikedFragment,
    private val addNative: ViewGroup?
) : AdParamValidator() {

    override fun requireOidOnly(oid: String) {
        fragment.runIfResumed {
            if (addNative == null) {
                val viewModel = fragment.likedViewModel
                val feedState = viewModel.feedState.value
                if (feedState != null) {
                    val mutableList = feedState.first
                    if (mutableList.isNotEmpty()) {
                        // Only one native ad is inserted into the feed.
                        val nativeItems = mutableList.filterIsInstance<NativeItem>()
                        if (nativeItems.size < 1) {
                            // Only the provider with oid "my_native" is used, and only when its
                            // config is ready and its ad is a NativeAd.
                            val adProvider = AdManager.adProviders.find { it.oid == "my_native" }
                            var nativeAd: Any? = null
                            if (adProvider != null) {
                                val config = adProvider.config
                                if (config != null && config.isReady) {
                                    nativeAd = config.ad
                                }
                            }
                            if (nativeAd is NativeAd) {
                                // Inserting at lastIndex puts the ad before the last item, so [a,
                                // b, c] becomes [a, b, ad, c]; a one-item list gets the ad first.
                                mutableList.add(mutableList.lastIndex, NativeItem(nativeAd))
                            }
                            // The same mutated list is republished even when no ad was found, so
                            // the fragment's observer submits it to the adapter again.
                            viewModel.feedStateMutable.value =
                                Pair(mutableList, false)
                        }
                    }
                }
                return@runIfResumed
            }
            MyNativePlacement.showNativeAd(fragment.viewLifecycleOwner.lifecycle, addNative)
        }
    }

}
