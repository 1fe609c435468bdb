/*
 * Loads the saved wallpaper history into SavedViewModel's LiveData on viewModelScope and copies
 * local like states onto it. Unless ad removal was bought, it puts a ready native ad into the
 * list, or else fires retryEvent so that ResultFragment can wait for one. Observers see loading go
 * true, then false, together with either emptyState true or a new list.
 */
package ui.saved

import app.ads2.AdManager
import androidx.lifecycle.viewModelScope
import app.ads.AdUtils.isRemoveAdsPurchased
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem
import app.viewmodel.ConsumableEvent
import kotlinx.coroutines.launch

fun SavedViewModel.loadSavedWallpapers() {
    viewModelScope.launch {
        loading.value = true
        val wallpapersHistoryTemp = wallpapersRepository.getWallpapersHistory()
        val wallpapersHistory = wallpapersHistoryTemp
            .filterUnBlockWallpapers()
            .ifEmpty {
                loading.value = false
                emptyState.value = true
                return@launch
            }


        // Copy the like state of locally liked wallpapers onto the history entries
        with(wallpapersRepository.getLocalLikedWallpapers()) {
            if (wallpapers.isNotEmpty()) {
                wallpapersHistory.forEach { wallpaperHistory ->
                    wallpapers.find {
                        it.key == wallpaperHistory.key
                    }?.let {
                        wallpaperHistory.state.syncLikeState(it.state)
                    }
                }
            }
        }
        val newList = mutableListOf<FeedItem>().apply {
            addAll(wallpapersHistory)
        }
        if (isRemoveAdsPurchased().not()) {

            val config = AdManager.adProviders
                .firstOrNull { it.oid == "my_native" }
                ?.config
            val nativeAd = if (config != null && config.isReady) config.ad else null
            if (nativeAd is NativeAd) {
                // Inserts the ad before the last element. With four wallpapers, lastIndex is 3, so
                // the ad takes index 3 and the fourth wallpaper moves to 4. With one wallpaper,
                // the ad comes first.
                newList.add(newList.lastIndex, NativeItem(nativeAd))
            } else {
                // With no ready ad, ResultFragment's observer registers a NativeAdCallback that
                // inserts one later.
                retryEvent.value = ConsumableEvent(Unit)
            }
        }

        loading.value = false
        emptyState.value = false
        wallpapers.value = newList to true
    }

}
