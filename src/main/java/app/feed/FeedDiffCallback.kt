/*
 * Tells ListAdapter how to diff two feed lists. Rows are treated as the same only when old and new
 * are the same object. Content checks use equals for wallpapers, sections and native ads, and
 * always return true for the success header, success-screen ads and ad placeholders.
 */
package app.feed

import androidx.recyclerview.widget.DiffUtil
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessInfoItem
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessNativeAdItem

object FeedDiffCallback : DiffUtil.ItemCallback<FeedItem>() {

    /**
     * This uses identity, so an equal but newly created instance counts as a removal plus an
     * insertion, not as an update.
     */
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return oldItem === newItem
    }

    /**
     * DiffUtil calls this only after areItemsTheSame returns true. Here that means both arguments
     * are the same instance, so an item changed in place is compared with itself.
     */
    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return when {
            oldItem is SetWpSuccessInfoItem && newItem is SetWpSuccessInfoItem -> true
            oldItem is Wallpaper && newItem is Wallpaper -> {
                oldItem == newItem
            }

            oldItem is ItemWallpaper && newItem is ItemWallpaper -> {
                oldItem == newItem
            }

            oldItem is SectionItem && newItem is SectionItem -> {
                oldItem == newItem
            }

            oldItem is NativeItem && newItem is NativeItem -> {
                oldItem == newItem
            }

            (oldItem is SetWpSuccessNativeAdItem && newItem is SetWpSuccessNativeAdItem) || (oldItem is NativeItemPlaceholder && newItem is NativeItemPlaceholder) -> true
            else -> {
                false
            }
        }
    }

}
