/*
 * Watches the feed grid's scrolling for two jobs. When scrolling settles and ad removal is not
 * purchased, it puts a ready native ad in place of the placeholders near the visible range, then
 * queues the feed native ad display. On each scroll it checks whether the end of the list is near
 * and, if paging is allowed, marks loading, appends a loading-more row and starts loadMore. Both
 * paths replace the view model's feedItems list with a new list rather than changing the old one.
 */
package wallpaper.setas

import androidx.lifecycle.viewModelScope
import app.ads.AdUtils
import app.ads2.AdManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import kotlinx.coroutines.launch
import app.ads.runWhenIdle as runOnIdle

/**
 * Feed 列表滚动监听：
 * - 滚动空闲时展示原生占位广告
 * - 滚动到底部时触发加载更多
 */
internal class FeedScrollListener(
    private val layoutManager: GridLayoutManager,
    private val activity: SetWpSuccessActivity,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the settled state matters, so placeholders are not swapped in the middle of a
        // fling.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        if (AdUtils.isRemoveAdsPurchased()) {
            return
        }

        activity.runIfAlive {
            val lm = recyclerView.layoutManager
            if (lm is LinearLayoutManager) {
                // Scans ten positions beyond each edge, e.g. visible 3..8 gives -7..18; negative
                // or too-large positions are skipped below.
                var start = lm.findFirstVisibleItemPosition() - 10
                val end = lm.findLastVisibleItemPosition() + 10
                while (start <= end) {
                    if (start >= 0 && start < activity.adapter.itemCount) {
                        if (activity.adapter.getFeedItem(start) is NativeItemPlaceholder) {
                            // Takes the first provider with this oid and uses its ad only when its
                            // config reports ready; otherwise the result is null.
                            val adResult =
                                AdManager.adProviders.firstOrNull { it.oid == "wallpaper_feed_native" }
                                    ?.config
                                    ?.takeIf { it.isReady }
                                    ?.ad

                            if (adResult is NativeAd) {
                                // 用已加载的原生广告替换该位置的占位项
                                val vm = activity.viewModel
                                val item = NativeItem(adResult)
                                val list = vm.feedItems.value
                                // Bounds are checked again against the view model's list, since
                                // the range above was checked against the adapter's count.
                                if (list != null && start >= 0 && start < list.size) {
                                    // A copy is written back, so the view model gets a new list
                                    // instance and not a changed one.
                                    val newList = ArrayList(list)
                                    newList[start] = item
                                    vm.feedItems.value = newList
                                }
                            }
                        }
                    }
                    if (start == end) {
                        break
                    }
                    start++
                }
            }
            // Runs after the scan, still inside the runIfAlive block, and hands the feed ad
            // display to runOnIdle.
            runOnIdle(SetWpSuccessAction(activity))
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Uses the constructor's grid manager, not recyclerView.layoutManager as the idle handler
        // does.
        val child = layoutManager.childCount
        val first = layoutManager.findLastVisibleItemPosition()
        val total = layoutManager.itemCount
        // First holds the last visible position, e.g. 6 children + position 15 against 20 items
        // gives 21 >= 20, which triggers loading.
        if (child + first >= total) {
            val vm = activity.viewModel
            // Skips while the first load runs, while a load is in flight, or once nextOffset is
            // -1.
            if (!vm.loadingInitial && vm.loading.value != true && vm.nextOffset != -1) {
                // Set before the launch so scroll callbacks that come before loadMore finishes
                // fail the check above.
                vm.loading.value = true
                // The loading-more row is appended only to a non-empty list.
                vm.feedItems.value?.takeIf { it.isNotEmpty() }?.let {
                    vm.feedItems.value = it + FeedLoadingMore
                }
                vm.viewModelScope.launch { vm.loadMore() }
            }
        }
    }
}
