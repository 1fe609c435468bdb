/*
 * Holds a paged wallpaper feed for one page and exposes it to a screen as LiveData, together with
 * loading, empty and one-shot event streams. loadInitial fetches the first page and, on the home
 * page, puts banners, an action bar and a promotion section in front of it. loadMore appends later
 * pages behind a temporary loading row. Each fetch runs the feed request and the history lookup at
 * the same time, then stores the next offset, with -1 meaning there are no more pages. The cached
 * history and the native items in the list are released on clearing or reload.
 */
package app.feed

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdUtils
import display.DensityUtils
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.append
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.feed.FeedAction
import com.tallatro.wallpaper.data.model.feed.FeedBanner
import com.tallatro.wallpaper.data.model.feed.FunctionAction
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.generateDisposeAfterFeedItemList
import com.tallatro.wallpaper.data.model.trim
import com.tallatro.wallpaper.data.model.updateMysteryWallpaperForSubscribe
import com.tallatro.wallpaper.data.model.updateStateFromHistory
import com.tallatro.wallpaper.data.model.promotion.PromotionItem
import com.tallatro.wallpaper.data.source.WallpapersRepository
import crashreport.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import wallpaper.support.CoroutineErrorHandler

class WallpapersViewModel(
    val page: String,
    val repository: WallpapersRepository,
) : ViewModel() {

    private val feedItemsData = MutableLiveData<List<FeedItem>>()
    val feedItems: LiveData<List<FeedItem>> = feedItemsData

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    private val loadingMore = MutableLiveData<Boolean>()

    val emptyData = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = emptyData

    val refreshEventData = MutableLiveData<ConsumableEvent<Unit>>()
    val refreshEvent: LiveData<ConsumableEvent<Unit>> = refreshEventData

    val wallpaperClickData = MutableLiveData<ConsumableEvent<ItemWallpaper>>()
    val wallpaperClick: LiveData<ConsumableEvent<ItemWallpaper>> = wallpaperClickData

    private val actionData = MutableLiveData<ConsumableEvent<Pair<String, String>>>()
    val action: LiveData<ConsumableEvent<Pair<String, String>>> = actionData

    private val messageData = MutableLiveData<ConsumableEvent<String>>()
    val message: LiveData<ConsumableEvent<String>> = messageData

    private val positionData = MutableLiveData<ConsumableEvent<Int>>()
    val position: LiveData<ConsumableEvent<Int>> = positionData

    private val history = History(ArrayList())
    /**
     * Paging cursor sent with each request; it is taken from each response, becomes -1 when the
     * response has none, and reload resets it to 0.
     */
    private var offset = 0
    /**
     * Starts as the screen height reported by DensityUtils and is sent as the last field of every
     * feed request.
     */
    private var sourceType: Int = DensityUtils.getScreenHeight(WallpaperApplication.instance)
    /**
     * Set from outside; refreshWallpaperState clears it before working, so each setting leads to
     * at most one history re-sync.
     */
    var refreshPending: Boolean = false

    init {
        loadInitial()
    }

    override fun onCleared() {
        history.wallpapers.clear()
        // Only NativeItem entries hold something to destroy; other items are left to garbage
        // collection.
        feedItemsData.value?.forEach { item -> (item as? NativeItem)?.destroy() }
    }

    // ── User actions ────────────────────────────────────────────

    fun loadInitial() {
        // Runs only while the list is null or empty, so a configuration change does not refetch;
        // reload empties the list first so this passes.
        if (!feedItemsData.value.isNullOrEmpty()) return

        loadingData.value = true
        viewModelScope.launch(CoroutineErrorHandler) {
            val feeds = fetchFeedPage(this).toMutableList()
            // An empty first page only raises the empty flag; the list and promotions stay
            // untouched.
            if (feeds.isEmpty()) {
                emptyData.value = true
                loadingData.value = false
                return@launch
            }
            feeds.trim()
            prependPromotions(feeds)
            feedItemsData.value = feeds
            loadingData.value = false
        }
    }

    fun loadMore() {
        // Skips while the first load or another loadMore is running, or once offset is -1 (no
        // further pages).
        if (loadingData.value == true || loadingMore.value == true || offset == -1) return

        loadingMore.value = true
        val current = feedItemsData.value
        if (!current.isNullOrEmpty()) {
            // The loading row is shown only when items exist; with an empty list the fetched page
            // simply becomes the list.
            feedItemsData.value = current + FeedLoadingMore
        }
        viewModelScope.launch {
            var feeds = fetchFeedPage(this)
            val items = feedItemsData.value
            if (!items.isNullOrEmpty()) {
                // Built from the latest value rather than current, so edits made while fetching,
                // such as replaceItem, survive; the loading row is dropped before the new page is
                // appended.
                feeds = (items - FeedLoadingMore).toMutableList().apply { append(feeds) }
                    .trim()
            }
            feedItemsData.value = feeds
            loadingMore.value = false
        }
    }

    fun reload() {
        val previousItems = feedItemsData.value
        // Emptying the list lets loadInitial's guard pass; the old items are destroyed afterwards,
        // once they are no longer the published list.
        feedItemsData.value = emptyList()
        offset = 0
        loadInitial()
        viewModelScope.launch {
            previousItems?.forEach { (it as? NativeItem)?.destroy() }
        }
    }

    fun replaceItem(index: Int, item: FeedItem) {
        val items = feedItemsData.value ?: return
        // An out-of-range index is ignored, e.g. index 5 on a five-item list changes nothing; a
        // copy is published so observers get a new list instance.
        if (index !in items.indices) return

        val updated = ArrayList(items)
        updated[index] = item
        feedItemsData.value = updated
    }

    fun removeNonWallpapers() {
        // Acts only when ads are ready and remove-ads is purchased, then strips the action bar and
        // all native ad items and placeholders.
        if (!AdUtils.adsReady || !AdUtils.isRemoveAdsPurchased()) return
        val items = feedItemsData.value ?: return
        try {
            val filtered = items
                .filterTo(ArrayList()) { it !is FeedAction && it !is NativeItem && it !is NativeItemPlaceholder }
                .also { updateMysteryWallpaperForSubscribe(it) }
            feedItemsData.value = filtered
        } catch (e: Exception) {
            // Ignored.
        }
    }

    fun refreshWallpaperState() {
        if (!refreshPending) return
        refreshPending = false
        viewModelScope.launch {
            val items = feedItemsData.value ?: return@launch
            if (items.isEmpty()) return@launch
            updateStateFromHistory(items, repository.getWallpapersHistory())
            // The same list instance is set again so observers are notified of the state updated
            // inside its items.
            feedItemsData.value = items
        }
    }

    // ── Internal helpers ────────────────────────────────────────

    /**
     * On the home tab, prepends the banners, the action bar (only when
     * remove-ads is not purchased) and the promotion section.
     */
    private suspend fun prependPromotions(items: MutableList<FeedItem>) {
        if (page != "home") return

        val promotions = ArrayList<FeedItem>(3)

        val feedBanner = repository.getFeedBanner()
        if (feedBanner.banners.isNotEmpty()) {
            val displayBanners = feedBanner.banners
                .filterTo(ArrayList()) { it.type != 3 }
            promotions.add(FeedBanner(displayBanners))
        }

        if (!AdUtils.isRemoveAdsPurchased()) {
            promotions.add(
                FeedAction(
                    arrayListOf(
                        FunctionAction(1),
                        FunctionAction(2),
                        FunctionAction(3),
                        FunctionAction(4),
                    )
                )
            )
        }

        val promotionFeed = repository.getPromotionFeedItem()
        // The section header is added before the promotion feed, so it appears directly above it.
        if (!promotionFeed.contents.isNullOrEmpty()) {
            promotions.add(
                SectionItem(
                    "key_promotion_selection",
                    promotionFeed.title,
                    0,
                )
            )
            promotions.add(promotionFeed)
        }

        // Inserted at index 0 in one step, keeping the order banner, action bar, header, promotion
        // above all feed items.
        items.addAll(0, promotions)
    }

    suspend fun fetchHistoryWallpaper(): History {
        // The repository is queried only while the cache is empty, so an empty history is
        // refetched on every call.
        if (history.wallpapers.isEmpty()) {
            val result = repository.getWallpapersHistory()
            history.wallpapers.clear()
            history.wallpapers.addAll(result.wallpapers)
        }
        return history
    }

    private suspend fun fetchFeedPage(scope: CoroutineScope): List<FeedItem> {
        val request = ApiReqFeed(offset, 30, DensityUtils.screenWidth, sourceType)
        // Both requests start before either is awaited, so they run concurrently; a failure in
        // either propagates out of this call.
        val feedDeferred = scope.async { repository.getWallpapers(page, request) }
        val historyDeferred = scope.async { fetchHistoryWallpaper() }

        val wallpapersFeed = feedDeferred.await()
        val history = historyDeferred.await()

        // The offset is updated before the sections check, so a response without sections still
        // advances or ends paging.
        offset = wallpapersFeed.offset ?: -1

        val feedList = wallpapersFeed.sections ?: return emptyList()

        return generateDisposeAfterFeedItemList(feedList, history)
    }

    /** Logs a click on a promotion card of the feed. */
    fun logSubBannerEvent(item: PromotionItem) {
        // The event carries the promotion's name and the current page.
        Analytics.logEvent("page", "sub_banner_click", bundleOf("n" to item.name, "p" to page))
    }
}
