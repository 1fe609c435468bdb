package app.ads

import ad.WallpaperFeedNative
import androidx.recyclerview.widget.RecyclerView

/** FeedAdapter2's view type for a row kept for a native ad. */
private const val NATIVE_AD_PLACEHOLDER_TYPE = 3

/**
 * Starts loading the feed's native ad when [recyclerView] holds a row kept for one, so the ad is
 * ready when the row is filled. [viewTypeAt] gives the view type at a position.
 */
fun tryPreloadAd(recyclerView: RecyclerView, viewTypeAt: (Int) -> Int) {
    if (AdUtils.isRemoveAdsPurchased()) return
    val count = recyclerView.adapter?.itemCount ?: 0
    if ((0 until count).any { viewTypeAt(it) == NATIVE_AD_PLACEHOLDER_TYPE }) {
        WallpaperFeedNative.load()
    }
}
