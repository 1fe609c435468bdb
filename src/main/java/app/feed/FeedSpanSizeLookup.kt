/*
 * Gives each feed row its width in grid spans: wallpaper items share a row according to their
 * section's effectGrid, and every other item fills the whole row.
 */
package app.feed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

class FeedSpanSizeLookup(private val fragment: HomeFragment, private val layoutManager: RecyclerView.LayoutManager) :
    GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val item = fragment.listAdapter.getFeedItem(position)
        // With spanCount 6, effectGrid 3 gives span 2, so three wallpapers fit per row; an
        // effectGrid of 0 would throw ArithmeticException.
        return when (item) {
            is ItemWallpaper -> (layoutManager as GridLayoutManager).spanCount / item.sectionItem.effectGrid
            else -> (layoutManager as GridLayoutManager).spanCount
        }
    }
}
