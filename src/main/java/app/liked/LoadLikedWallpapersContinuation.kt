package app.liked

import app.ads.AdUtils
import app.ads2.AdManager
import app.viewmodel.ConsumableEvent
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem

/**
 * Liked wallpapers that pass filterUnBlockWallpapers are published to feedState, with at most one
 * native ad mixed in.
 */
internal suspend fun WallpaperLikedViewModel.loadLikedWallpapers() {
    likedState.value = true
    val wallpapers = wallpapersRepository.getLocalLikedWallpapers().filterUnBlockWallpapers()
    // An empty result returns early and leaves feedState unchanged.
    if (wallpapers.isEmpty()) {
        likedState.value = false
        loading.value = true
        return
    }
    val list = ArrayList<Any>()
    list.addAll(wallpapers)
    if (!AdUtils.isRemoveAdsPurchased()) {
        val provider = AdManager.providers.firstOrNull { it.placementId == "my_native" }
        val adResult = provider?.config?.takeIf { it.isEnabled }?.ad
        if (adResult is NativeAd) {
            // The ad goes before the last wallpaper, so the feed ends with a wallpaper. With one
            // wallpaper the ad comes first.
            list.add(list.lastIndex, NativeItem(adResult))
        } else {
            // No ready native ad, so consumers are told to load one.
            loadAdNotify.value = ConsumableEvent(Unit)
        }
    }
    likedState.value = false
    loading.value = false
    feedState.value = list to true
}
