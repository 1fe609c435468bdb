/*
 * Drives paging and ad display for the home feed grid from scroll events. When scrolling stops,
 * native ads are loaded and shown, but only for an added, resumed fragment and only if ad removal
 * was not purchased. Scrolling near the end asks the view model for the next page.
 */
package app.feed

import ad.WallpaperFeedNative
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdUtils.isRemoveAdsPurchased
import app.ads.runWhenIdle

class FeedScrollListener(
    private val layoutManager: GridLayoutManager,
    private val fragment: HomeFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (!fragment.isAdded || !fragment.isResumed) return
                if (isRemoveAdsPurchased()) return
                fragment.loadNativeAds(recyclerView)
                runWhenIdle {
                    fragment.activity?.let { activity ->
                        WallpaperFeedNative.show(activity)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This check runs on every scroll event near the end. For example, 10 children plus last
        // visible position 30 reaches 40 items, so loadMore runs.
        if (layoutManager.childCount + layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount) {
            fragment.viewModel.loadMore()
        }
    }
}
