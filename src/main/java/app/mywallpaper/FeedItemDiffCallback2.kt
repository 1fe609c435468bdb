/*
 * Tells ListAdapter how to diff feed lists. Two entries count as the same row only when they are
 * the identical instance. Their contents match only when both belong to one of four known classes
 * and are equal by ==. Mixed classes and any other class always report changed contents.
 */
package app.mywallpaper

import androidx.recyclerview.widget.DiffUtil
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

object FeedItemDiffCallback2 : DiffUtil.ItemCallback<FeedItem>() {

    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // A rebuilt but equal object counts as a removal plus an insertion, not as an update.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return when {
            oldItem is Wallpaper && newItem is Wallpaper -> {
                oldItem == newItem
            }
            oldItem is DiyWallpaper && newItem is DiyWallpaper -> {
                oldItem == newItem
            }
            oldItem is ItemWallpaper && newItem is ItemWallpaper -> {
                oldItem == newItem
            }
            oldItem is NativeItem && newItem is NativeItem -> {
                oldItem == newItem
            }
            else -> false
        }
    }
}
