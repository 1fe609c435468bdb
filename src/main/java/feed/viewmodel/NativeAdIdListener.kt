/*
 * Receives the native ad placement's callback and places the ad for MyDiyFragment, either in the
 * given container or as an item in the current feed. For the feed, it works on a copy of the list,
 * adds at most one ad before the last item, and posts the copy back to the view model.
 */
package feed.viewmodel

import android.view.ViewGroup
import ad.MyNativePlacement
import app.ads3.AdParamValidator
import app.ads2.AdManager
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem
import wallpaper.util.runIfResumed

class NativeAdIdListener(
    val fragment: MyDiyFragment,
    val container: ViewGroup?
) : AdParamValidator() {
    override fun requireOidOnly(oid: String) {
        // All work goes through runIfResumed on the fragment.
        fragment.runIfResumed {
            if (container == null) {
                val pair: Pair<List<FeedItem>, Boolean>? = fragment.getViewModel().mutableFeed.value
                // toMutableList makes a copy, so the LiveData's current list is not changed in
                // place before the new value is posted.
                val feeds: MutableList<FeedItem>? = pair?.first?.toMutableList()
                if (null != feeds && feeds.isNotEmpty()) {
                    val nativeItems = feeds.filterIsInstance<NativeItem>().toMutableList()
                    val hasNativeAd = nativeItems.size >= 1
                    // A feed that already holds a NativeItem is left alone, so at most one ad
                    // appears.
                    if (!hasNativeAd) {
                        val adResourceConfig =
                            AdManager.adProviders.find { it.oid == "my_native" }
                                ?.config
                        if (adResourceConfig?.isReady == true) {
                            val nativeAd = adResourceConfig.ad
                            if (nativeAd is NativeAd) {
                                feeds.add(feeds.lastIndex, NativeItem(nativeAd))
                            }
                        }
                        // This posts even when no ad was ready, which republishes the same items
                        // with the flag set to false.
                        fragment.getViewModel().mutableFeed
                            .setValue(
                                Pair(
                                    feeds,
                                    false
                                )
                            )
                    }
                }
            } else {
                MyNativePlacement.showNativeAd(fragment.viewLifecycleOwner.lifecycle, container)
            }
        }
    }
}
