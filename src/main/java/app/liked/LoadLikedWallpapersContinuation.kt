/*
 * Builds the liked-wallpapers feed from locally stored likes, dropping blocked entries, and
 * publishes it through the view model's mutable state. When ads are not removed, it places one
 * ready native ad into the list or raises an event instead.
 */
package app.liked

import app.ads.AdUtils
import app.ads2.AdManager
import app.viewmodel.ConsumableEvent
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem

internal suspend fun WallpaperLikedViewModel.loadLikedWallpapers() {
    likedStateMutable.value = true
    val wallpapers = wallpapersRepository.getLocalLikedWallpapers().filterUnBlockWallpapers()
    // An empty result clears the liked state and returns before any ad lookup or feed update.
    if (wallpapers.isEmpty()) {
        likedStateMutable.value = false
        loadingMutable.value = true
        return
    }
    val list = ArrayList<FeedItem>()
    list.addAll(wallpapers)
    if (!AdUtils.isRemoveAdsPurchased()) {
        val provider = AdManager.adProviders.firstOrNull { it.oid == "my_native" }
        val adResult = provider?.config?.takeIf { it.isReady }?.ad
        if (adResult is NativeAd) {
            // The ad goes before the last wallpaper: with three wallpapers, lastIndex is 2, giving
            // wallpaper, wallpaper, ad, wallpaper.
            list.add(list.lastIndex, NativeItem(adResult))
        } else {
            // Fired only when no ready native ad was found.
            eventMutable.value = ConsumableEvent(Unit)
        }
    }
    likedStateMutable.value = true
    loadingMutable.value = false
    feedStateMutable.value = list to true
}
