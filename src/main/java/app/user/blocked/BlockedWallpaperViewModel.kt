/*
 * Loads the logged-in user's blocked wallpapers page by page and publishes them through LiveData.
 * Construction records the screen size as the thumbnail size and starts a first refresh.
 * refreshWallpapers restarts at offset 0 and replaces the list, while loadMoreWallpapers appends
 * the next page behind a temporary FeedLoadingMore row; both share offset and itemList.
 */
package app.user.blocked

import android.app.Application
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import display.DensityUtils
import session.UserSession
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.api.feed.toItemWallpapers
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch
import wallpaper.support.CoroutineErrorHandler

internal class BlockedWallpaperViewModel(
    private val repository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Replaced by the repository after each page; once it is -1, loadMoreWallpapers returns at
     * once.
     */
    private var offset = 0
    private val _loading = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> get() = _loading
    private val _loadingMore = MutableLiveData<Boolean>()
    private val _empty = MutableLiveData<Boolean>()
    val emptyData: LiveData<Boolean> get() = _empty
    private val _items = MutableLiveData<List<FeedItem>>()
    val itemsData: LiveData<List<FeedItem>> get() = _items
    private val itemList = ArrayList<FeedItem>()
    private var thumbnailSize: Size

    init {
        val height = DensityUtils.getScreenHeight(getApplication<Application>())
        val width = DensityUtils.screenWidth
        thumbnailSize = Size(width, height)
        viewModelScope.launch(CoroutineErrorHandler) {
            refreshWallpapers()
        }
    }

    private suspend fun loadBlackedList(): List<FeedItem> {
        if (!UserSession.isLoggedIn()) {
            return emptyList()
        }
        val shuffle = repository.getBlackedWallpapers(offset, 30, thumbnailSize)
        offset = shuffle.offset
        return shuffle.list.toItemWallpapers()
    }

    suspend fun loadMoreWallpapers() {
        // Skipped while a refresh or another load-more runs, so overlapping scroll triggers
        // request no duplicate page.
        if (_loading.value == true || _loadingMore.value == true || offset == -1) {
            return
        }
        _loadingMore.value = true
        var value = _items.value
        // The FeedLoadingMore row is added only when rows already exist, so an empty screen never
        // shows the row alone.
        if (!value.isNullOrEmpty()) {
            value = value + FeedLoadingMore
            _items.value = value
        }
        val more = loadBlackedList()
        // Read again after the suspending load so the merge starts from the current list; the
        // FeedLoadingMore row is removed before the new page is added.
        value = _items.value
        if (!value.isNullOrEmpty()) {
            val merged = (value - FeedLoadingMore).toMutableList()
            merged.addAll(more)
            itemList.clear()
            itemList.addAll(merged)
            _items.value = merged
        } else {
            _items.value = more
        }
        _loadingMore.value = false
    }

    suspend fun refreshWallpapers() {
        offset = 0
        _loading.value = true
        val items = loadBlackedList()
        // _empty is only ever set to true, so every empty refresh emits again and the fragment
        // shows its placeholder each time.
        if (items.isEmpty()) {
            // Rows shown before (now all unblocked) are cleared first; the empty view then shows.
            if (!_items.value.isNullOrEmpty()) _items.value = items
            _empty.value = true
        } else {
            itemList.clear()
            itemList.addAll(items)
            _items.value = items
        }
        _loading.value = false
    }
}
