/*
 * Gives grid span sizes out of a total of 6: wallpaper items take 6 divided by their section's
 * effectGrid by integer division, so effectGrid 3 gives span 2, three per row; any other item, or
 * null, fills the whole row.
 */
package ui.widgets

import androidx.recyclerview.widget.GridLayoutManager
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

class ItemSpanSizeLookup(private val itemProvider: (position: Int) -> Any?) : GridLayoutManager.SpanSizeLookup() {

    private val spanCount = 6

    override fun getSpanSize(position: Int): Int {
        return when (val item = itemProvider(position)) {
            is Wallpaper -> spanCount / item.sectionItem.effectGrid
            is ItemWallpaper -> spanCount / item.sectionItem.effectGrid
            else -> spanCount
        }
    }
}
