/*
 * Makes every wallpaper item (Wallpaper, ItemWallpaper, DiyWallpaper) fill one cell of
 * ResultFragment's three-span grid, while any other feed item, such as a native ad, takes a full
 * row.
 */
package ui.saved

import androidx.recyclerview.widget.GridLayoutManager
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

class GridSpanSizeLookup(private val fragment: ResultFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (fragment.adapter.getFeedItem(position)) {
            is Wallpaper, is ItemWallpaper, is DiyWallpaper -> 1
            else -> 3
        }
    }

}
