/*
 * Drives the category grid's ads and paging from scroll events. When scrolling settles it fills
 * native ad slots and, once idle, shows a feed native ad, unless ads were removed or the activity
 * is finishing. While scrolling, it starts a next-page load once the last visible position reaches
 * the final screenful. Loads are skipped while loading or loadingMore is true or nextOffset is -1.
 * A FeedLoadingMore placeholder is appended first, and the result then replaces the list with the
 * old items minus the placeholder, followed by the new page.
 */
package app.category

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdUtils
import app.ads.runWhenIdle
import ad.WallpaperFeedNative
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.append
import com.tallatro.wallpaper.data.model.trim
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity
import kotlinx.coroutines.launch

class CategoryScrollListener(
    private val layoutManager: GridLayoutManager,
    private val activity: CategoryContentActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        if (activity.isFinishing) return
        if (AdUtils.isRemoveAdsPurchased()) return

        activity.fillNativeAd(recyclerView)
        // Checked again because this block runs later, when the activity may have started
        // finishing.
        runWhenIdle {
            if (!activity.isFinishing) {
                WallpaperFeedNative.show(activity)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // Threshold is one screenful from the end, e.g. 60 items with 12 attached children
        // triggers once position 48 is visible.
        val loadMorePosition = totalItemCount - layoutManager.childCount

        if (lastVisibleItem >= loadMorePosition) {
            with(activity) {
                if (viewModel.loading.value != true &&
                    viewModel.loadingMore.value != true &&
                    viewModel.nextOffset != -1
                ) {
                    // Set before launching so further onScrolled calls during the request don't
                    // start a second load.
                    viewModel.loadingMore.value = true

                    // Add a loading more item
                    viewModel.feedItems.value?.takeIf { it.isNotEmpty() }?.let { feedItems ->
                        viewModel.feedItems.value = feedItems + FeedLoadingMore
                    }

                    viewModel.viewModelScope.launch {
                        var newItems = viewModel.loadNewFeedItems(this)
                        val currentFeedItems = viewModel.feedItems.value
                        val newFeedItems = viewModel.feedItems
                        // With no current items, the new page alone becomes the list.
                        if (!currentFeedItems.isNullOrEmpty()) {
                            val modifiableCurrentItems =
                                (currentFeedItems - FeedLoadingMore).toMutableList()
                            modifiableCurrentItems.append(newItems)
                            newItems = modifiableCurrentItems.trim()
                        }
                        newFeedItems.value = newItems
                        viewModel.loadingMore.value = false
                    }
                }
            }
        }
    }
}
