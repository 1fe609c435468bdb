/*
 * Tells ListAdapter how to compare feed entries. An entry counts as the same item only when it is
 * the very same object. Contents are compared with equals only when both sides share one of four
 * known classes.
 */
package feed.ui

import androidx.recyclerview.widget.DiffUtil
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.me.MeChildAdded

object FeedItemDiff : DiffUtil.ItemCallback<FeedItem>() {

    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // This uses reference identity, so an equal but newly created object is treated as a
        // different item and is removed and inserted rather than updated.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return when {
            (oldItem is MeChildAdded && newItem is MeChildAdded) -> {
                oldItem == newItem
            }
            (oldItem is Wallpaper && newItem is Wallpaper) -> {
                oldItem == newItem
            }
            (oldItem is DiyWallpaper && newItem is DiyWallpaper) -> {
                oldItem == newItem
            }
            (oldItem is ItemWallpaper && newItem is ItemWallpaper) -> {
                oldItem == newItem
            }
            else -> {
                // Mismatched classes, or any other FeedItem subtype, never count as unchanged.
                false
            }
        }
    }
}
