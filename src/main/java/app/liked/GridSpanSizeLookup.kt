/*
 * Sizes grid cells for the liked feed: wallpaper items take one of the three columns that the
 * fragment's GridLayoutManager has, and any other item, such as an inserted native ad, spans the
 * full row.
 */
package app.liked

import androidx.recyclerview.widget.GridLayoutManager
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

class GridSpanSizeLookup(
    private val fragment: WallpaperLikedFragment
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when (fragment.adapter.getFeedItem(position)) {
            is Wallpaper,
            is ItemWallpaper,
            is DiyWallpaper -> {
                1
            }

            else -> {
                3
            }
        }
    }

}
