package app.published

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.api.feed.toItemWallpapers
import com.tallatro.wallpaper.data.source.WallpapersRepository

/**
 * The user's published wallpapers. PublishedFragment drives the first page (onStart) and posts to
 * the underscored LiveData itself; later pages come from refreshPublishList.
 */
class PublishedViewModel(private val repository: WallpapersRepository) : ViewModel() {

    /** Offset of the next page; onStart sets it back to 0, and -1 means the last page is in. */
    var currentPage = 0

    val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    val _empty = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = _empty

    val _publishList = MutableLiveData<MutableList<FeedItem>>()
    val publishList: LiveData<MutableList<FeedItem>> = _publishList

    /** Asks the fragment to load a native ad for the list. */
    val _loadNativeAd = MutableLiveData<ConsumableEvent<Unit>>()
    val loadNativeAd: LiveData<ConsumableEvent<Unit>> = _loadNativeAd

    /** The list shown now; later pages are appended to it. */
    val cachedList = ArrayList<FeedItem>()

    /** The next page of published wallpapers; empty after the last one. */
    suspend fun getPublish(): MutableList<FeedItem> {
        if (currentPage == -1) return ArrayList()
        val page = repository.getPublishWallpapers(currentPage, PAGE_SIZE)
        currentPage = page.offset
        return page.list.toItemWallpapers().toMutableList()
    }

    /** Appends the next page, once the list is scrolled to its end. */
    suspend fun refreshPublishList() {
        if (_loading.value == true || currentPage == -1 || cachedList.isEmpty()) return
        val more = getPublish()
        if (more.isEmpty()) return
        cachedList.addAll(more)
        _publishList.value = ArrayList(cachedList)
    }

    private companion object {
        const val PAGE_SIZE = 30
    }
}
