/*
 * Scroll listener for the puzzle grid. It asks the view model for more items while scrolling near
 * the end. When scrolling stops, it fills nearby ad placeholders and queues another feed native ad
 * load, unless ads were removed by purchase.
 */
package app.puzzle2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdUtils
import app.ads.AppUtils
import ad.WallpaperFeedNative

class PagingScrollListener(
    private val layoutManager: GridLayoutManager,
    private val fragment: PuzzleFragment
) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Load the next page once the list is scrolled close to its end
        if (layoutManager.childCount + layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount)
            // Example: with 40 items, 12 attached children and last visible position 28, 12 + 28 =
            // 40 >= 40, so loadMore is called; every further scroll event near the end calls it
            // again.
            fragment.viewModel.loadMore()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return

        // Also skipped while the fragment is detached or paused; onResume runs its own fill for
        // that case.
        if (fragment.isAdded && fragment.isResumed) {
            if (AdUtils.isRemoveAdsPurchased()) {
                return
            }

            // The fill uses whichever ad is ready now, and only then is the next
            // WallpaperFeedNative load queued through AppUtils.runTask.
            fragment.fillNativeAds(recyclerView)
            AppUtils.runTask {
                fragment.activity?.let {
                    WallpaperFeedNative.load(it)
                }
            }
        }
    }
}
