/*
 * Drives paging and ad loading for the designer's feed grid. onScrolled checks whether the end of
 * the list is in view. When no refresh or load is already running and a next page exists, it marks
 * loadingMore, appends a loading footer and starts loadNextPage in the view model's scope.
 * onScrollStateChanged waits for scrolling to stop before preloading native ads and showing the
 * feed native ad.
 */
package app.designer

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import ad.WallpaperFeedNative
import app.ads.AdUtils.isRemoveAdsPurchased
import kotlinx.coroutines.launch
import app.ads.runWhenIdle as runOnIdle
import androidx.lifecycle.viewModelScope

class DesignerScrollListener(private val layoutManager:GridLayoutManager,
                             private val activity: DesignerActivity): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // Near-end test: with 6 children attached and the last visible position at 14, a list of
        // 20 items triggers, because 6 + 14 >= 20.
        if(visibleItemCount + lastVisibleItemPosition >= totalItemCount) {
            //加载更多
            val viewModel = activity.viewModel
            val refreshing = viewModel.refreshing.value
            // A nextPage of -1 means there is no further page. loadingMore is set before launching
            // so that later scroll events don't start a second load.
            if(refreshing != true && viewModel.loadingMore.value != true && viewModel.nextPage != -1) {
                viewModel.loadingMore.setValue(true)
                viewModel.feedItems.value?.let {
                    // The footer is added only to a non-empty list, so an empty feed never shows a
                    // lone loading row.
                    if(it.isNotEmpty()) {
                        viewModel.feedItems.setValue(it + FeedLoadingMore)
                    }
                }
                viewModel.viewModelScope.launch { loadNextPage(viewModel) }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when(newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if(activity.isFinishing) {
                    return
                }
                // Skips all ad work when ad removal has been purchased.
                if(isRemoveAdsPurchased()) {
                    return
                }
                activity.preloadNativeAds(recyclerView)
                // Rechecks isFinishing because this block runs later, once the main thread goes
                // idle.
                runOnIdle { if(!activity.isFinishing) WallpaperFeedNative.show(activity) }
            }
        }
    }
}
