/*
 * Sizes grid cells for the published list. Wallpaper items take one of the three columns, and any
 * other feed item, such as a native ad, fills the whole row.
 */
package app.published

import androidx.recyclerview.widget.GridLayoutManager
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

class PublishedSpanSizeLookup(private val fragment: PublishedFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = with(fragment) {
        val feedItem = adapter.getFeedItem(position)
        when (feedItem is ItemWallpaper || feedItem is DiyWallpaper) {
            true -> 1 else -> 3
        }
    }
}
