package extensions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

/**
 * Lays the list out on a six-span grid whose span sizes come from [itemAt]: a wallpaper takes
 * 6 / effectGrid spans (1, 2, 3 or 6 per row), anything else a whole row.
 */
fun RecyclerView.attachListener(itemAt: (Int) -> Any?) {
    val manager = GridLayoutManager(context, 6)
    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val item = itemAt(position) as? ItemWallpaper ?: return manager.spanCount
            return manager.spanCount / item.sectionItem.effectGrid
        }
    }
    layoutManager = manager
}
