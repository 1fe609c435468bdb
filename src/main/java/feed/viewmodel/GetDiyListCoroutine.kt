/*
 * Loads the DIY wallpaper feed into FeedViewModel, drives the loading and error flags, and may add
 * a native ad item. When no ad is ready, it fires the result event instead, and the fragment
 * answers that event by requesting an ad.
 */
package feed.viewmodel

import app.ads.AdUtils
import app.ads2.AdManager
import app.diy.resource.DiyResources
import app.viewmodel.ConsumableEvent
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem

suspend fun FeedViewModel.getDiyList() {
    mutableLoading.setValue(true)
    // Keeps only items whose publishState is neither 1 nor 2.
    val feeds = DiyResources.queryAll {
        (it.publishState == 1
                || it.publishState == 2).not()
    }
    if (feeds.isEmpty()) {
        mutableLoading.setValue(false)
        mutableError.setValue(true)
        return
    }
    val list = ArrayList<FeedItem>()
    list.addAll(feeds)
    if (AdUtils.isRemoveAdsPurchased().not()) {
        val nativeAd = AdManager.adProviders.find { it.oid == "my_native" }
            ?.config
            ?.takeIf { it.isReady }
            ?.ad
        // The ad goes in before the last feed: with 5 feeds, lastIndex is 4, so the ad takes index
        // 4 and the last feed moves to 5.
        when (nativeAd) {
            is NativeAd -> list.add(list.lastIndex, NativeItem(nativeAd))
            else -> mutableResult.setValue(ConsumableEvent(Unit))
        }
    }
    mutableError.setValue(false)
    mutableLoading.setValue(false)
    mutableFeed.setValue(Pair<MutableList<FeedItem>, Boolean>(list, true))
}
