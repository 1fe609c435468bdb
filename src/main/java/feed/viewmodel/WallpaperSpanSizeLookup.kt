/*
 * Sizes grid cells so that wallpapers take one column and every other item spans three, which is
 * the fragment's full grid width.
 */
package feed.viewmodel

import androidx.recyclerview.widget.GridLayoutManager
import app.mywallpaper.FeedAdapter
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

class WallpaperSpanSizeLookup(val fragment: MyDiyFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter: FeedAdapter = fragment.adapter
        val data = adapter.getFeedItem(position)
        // An ad item at any position returns 3, so it fills a whole row of the three-column grid.
        return if (data is ItemWallpaper || data is DiyWallpaper) {
            1
        } else {
            3
        }
    }
}
