/*
 * Holds the saved screen's state as MutableLiveData written by loadSavedWallpapers and
 * NativeAdCallback. Each is paired with a read-only LiveData that ResultFragment observes.
 */
package ui.saved

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.source.WallpapersRepository
import app.viewmodel.ConsumableEvent

class SavedViewModel(
    val wallpapersRepository: WallpapersRepository,
) : ViewModel() {


    val loading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loading
    val emptyState = MutableLiveData<Boolean>()
    val emptyStateLiveData: LiveData<Boolean> = emptyState
    /**
     * The list plus a flag: true when loadSavedWallpapers sets it, false when NativeAdCallback
     * resubmits it.
     */
    val wallpapers = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    val wallpapersLiveData: LiveData<Pair<MutableList<FeedItem>, Boolean>> = wallpapers
    val retryEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val retryEventLiveData: LiveData<ConsumableEvent<Unit>> = retryEvent

}
