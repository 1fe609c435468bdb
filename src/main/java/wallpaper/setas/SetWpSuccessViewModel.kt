/*
 * Builds the feed list held in feedItems: an info item first, then possibly a ready native ad,
 * then pages of feed from the repository. Construction starts the first load at once, and later
 * pages come through loadMore, which also sets loading to false. Both paths use loadNewFeedItems,
 * which fetches a page at nextOffset and the history at the same time, moves nextOffset forward
 * and turns the sections into items with that history. History is fetched once and kept in memory
 * until the model is cleared.
 */
package wallpaper.setas

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads2.AdManager
import app.ads.AdUtils
import app.viewmodel.ConsumableEvent
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.append
import com.tallatro.wallpaper.data.model.generateDisposeAfterFeedItemList
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessInfoItem
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessNativeAdItem
import com.tallatro.wallpaper.data.model.trim
import com.tallatro.wallpaper.data.source.WallpapersRepository
import display.DensityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SetWpSuccessViewModel(
    application: Application,
    private val wallpapersRepository: WallpapersRepository
) : AndroidViewModel(application) {
    /**
     * Starts as just SetWpSuccessInfoItem, so observers see one item before any load finishes.
     */
    val feedItems = MutableLiveData<List<FeedItem>>()
    val feedItemsLive: LiveData<List<FeedItem>> = feedItems
    /**
     * True only while the initial load coroutine runs; onCleared also resets it.
     */
    var loadingInitial = false
    val loading = MutableLiveData<Boolean>()
    private val _event = MutableLiveData<ConsumableEvent<Unit>>()
    /**
     * Fires when ads are not removed but no ready NativeAd is found for the slot.
     */
    val eventLive: LiveData<ConsumableEvent<Unit>> = _event

    private val history = History(arrayListOf())
    /**
     * Offset for the next page request, taken from each response.
     */
    var nextOffset = 0

    /**
     * Screen height, sent as the last field of every feed request.
     */
    private val screenLevel = DensityUtils.getScreenHeight(WallpaperApplication.instance)

    init {
        feedItems.value = listOf(SetWpSuccessInfoItem)
        loadInitial()
    }

    private fun loadInitial() {
        viewModelScope.launch {
            loadingInitial = true
            val list = mutableListOf<FeedItem>()
            feedItems.value?.let {
                list.addAll(it)
            }
            // load ad if need.
            if (!AdUtils.isRemoveAdsPurchased()) {
                // Only a provider with this oid whose config reports isReady supplies an ad; any
                // other case gives null.
                val ad = AdManager.adProviders.firstOrNull {
                    it.oid == "set_success_page_native"
                }?.config?.let {
                    if (it.isReady) it.ad else null
                }
                // no ready native ad: notify the observers instead
                if (ad is NativeAd) {
                    list.add(SetWpSuccessNativeAdItem(ad))
                } else {
                    _event.value = ConsumableEvent(Unit)
                }
            }
            val newItems = loadNewFeedItems(this)
                .toMutableList()
            if (newItems.isNotEmpty()) {
                list.addAll(newItems)
            }
            feedItems.value = list
            loadingInitial = false
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            val newItems = loadNewFeedItems(this)
            val current = feedItems.value
            // With existing items, a FeedLoadingMore marker is added, newItems go through append
            // and the list is trimmed; with a null or empty list, the new page is used as it is.
            feedItems.value = if (!current.isNullOrEmpty()) {
                (current + FeedLoadingMore).toMutableList()
                    .apply {
                        append(newItems)
                    }
                    .trim()
            } else {
                newItems
            }
            loading.value = false
        }
    }

    private suspend fun loadNewFeedItems(scope: CoroutineScope): List<FeedItem> {
        val request = ApiReqFeed(nextOffset, 30, DensityUtils.screenWidth, screenLevel)
        // The feed and history requests run concurrently in the caller's scope, and both are
        // awaited before any items are built.
        val asyncFeed = scope.async {
            wallpapersRepository.getWallpapers("more", request)
        }
        val asyncHistory = scope.async {
            loadHistory()
        }
        val feed = asyncFeed.await()
        val history = asyncHistory.await()
        // A response without an offset sets nextOffset to -1, and that -1 is sent with the next
        // request.
        nextOffset = feed.offset ?: -1
        val sections = feed.sections
        // A response without sections yields no items.
        return if (sections != null) {
            sections.generateDisposeAfterFeedItemList(history)
        } else {
            emptyList()
        }
    }

    private suspend fun loadHistory(): History {
        // Only an empty cache triggers a fetch, so a history with no wallpapers is fetched again
        // on every call.
        if (history.wallpapers.isEmpty()) {
            val newValue = wallpapersRepository.getWallpapersHistory()
            history.wallpapers.clear()
            history.wallpapers.addAll(newValue.wallpapers)
        }
        return history
    }

    /**
     * Empties the cached history; viewModelScope cancels the running loads.
     */
    override fun onCleared() {
        history.wallpapers.clear()
        loadingInitial = false
    }
}
