/*
 * Holds a paged category wallpaper feed as LiveData for the category screen. loadNewFeedItems
 * requests one page at nextOffset while, in parallel, it reads the history cached in history. It
 * then advances nextOffset and turns the returned sections into feed items without section
 * headers. loadInitial fills an empty list once and sets endReached when the first page is empty,
 * while refreshFeed restarts from offset 0. currentFilter selects the category, so it has to be
 * set before either load runs, and onCleared destroys any NativeItem entries still in the list.
 */
package app.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.api.feed.ApiFeedWallpaper
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.generateDisposeAfterFeedItemList
import com.tallatro.wallpaper.data.model.trim
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import display.DensityUtils

class CategoryContentViewModel(
    private val repository: WallpapersRepository,
) : ViewModel() {

    /**
     * Offset sent with the next page request; it becomes -1 once a response carries no offset, and
     * the scroll listener then stops asking for pages.
     */
    var nextOffset = 0
    var hasMore = false
    var currentFilter = "not_set"

    val feedItems by lazy { MutableLiveData<List<FeedItem>>() }
    val feedItemsLiveData: LiveData<List<FeedItem>>
        get() = feedItems

    val loading by lazy { MutableLiveData<Boolean>() }
    val loadingLiveData: LiveData<Boolean> get() = loading

    val loadingMore by lazy { MutableLiveData<Boolean>() }

    val endReached by lazy { MutableLiveData<Boolean>() }

    val endReachedLiveData: LiveData<Boolean>
        get() = endReached

    val history = History(ArrayList())
    /**
     * Screen height read once when the model is built and sent as the last field of every feed
     * request.
     */
    var pageSize = DensityUtils.getScreenHeight(WallpaperApplication.instance)

    override fun onCleared() {
        history.wallpapers.clear()

        feedItems.value?.forEach { feedItem ->
            if (feedItem is NativeItem) feedItem.destroy()
        }
    }

    /**
     * Loads the history wallpapers once and keeps them cached
     */
    private suspend fun getHistoryWallpaper(): History {
        // The cache counts as filled only when non-empty, so an empty history from the repository
        // is requested again on every page.
        if (history.wallpapers.isEmpty()) {
            val newHistory = repository.getWallpapersHistory()
            history.wallpapers.clear()
            history.wallpapers.addAll(newHistory.wallpapers)
        }
        return history
    }

    /**
     * Parallel loading of wallpaper content with history data
     */
    suspend fun loadNewFeedItems(coroutineScope: CoroutineScope): List<FeedItem> {
        val req = ApiReqFeed(
            nextOffset,
            30,
            DensityUtils.screenWidth,
            pageSize,
        )

        // Concurrent fetch feed and history data
        val feedDeferred = coroutineScope.async {
            fetchFeed(req)
        }

        val historyDeferred = coroutineScope.async {
            getHistoryWallpaper()
        }

        // Wait for all requests to complete
        val feed = feedDeferred.await()
        val historyData = historyDeferred.await()

        // A null offset maps to -1, which ends pagination.
        nextOffset = feed.offset ?: -1

        // A response with no sections yields an empty list, which loadInitial treats as the end of
        // the feed.
        val sections = feed.sections ?: return emptyList()
        return generateDisposeAfterFeedItemList(sections, historyData)
            .filterNot { it is SectionItem }
    }

    fun loadInitial() {
        // Avoid reloading if data already exists
        if (feedItems.value.isNullOrEmpty()) {
            // Set before the coroutine starts so observers see loading for the whole request,
            // including the history fetch.
            loading.value = true
            viewModelScope.launch {
                val newItems = loadNewFeedItems(this).toMutableList()
                if (newItems.isEmpty()) {
                    endReached.value = true
                } else {
                    newItems.trim()
                    feedItems.value = newItems
                }
                loading.value = false
            }
        }
    }

    /** One page of the category [currentFilter] (the category key the screen sets). */
    private suspend fun fetchFeed(req: ApiReqFeed): ApiFeedWallpaper =
        repository.getCategoryWallpapers(currentFilter, req)

    /** Reloads the first page in place of the current list, e.g. after a detail screen changed it. */
    suspend fun refreshFeed() = coroutineScope {
        // Reset first so the request below asks for the first page; if that page comes back empty,
        // the old list stays while nextOffset already holds the new value.
        nextOffset = 0
        val newItems = loadNewFeedItems(this).toMutableList()
        if (newItems.isNotEmpty()) {
            newItems.trim()
            feedItems.value = newItems
        }
    }
}
