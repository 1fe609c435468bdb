/*
 * Handles a tap on a feed item by calling openWallpaperDetail with the "puzzle" source. It also
 * passes an OpenDetailAction and an IntentLaunchHandler, both bound to the same fragment. After
 * that it logs a click, but only for ItemWallpaper items.
 */
package app.puzzle2

import wallpaper.support.openWallpaperDetail
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.source.WallpaperPage
import crashreport.Analytics

class ItemClickHandler(private val fragment: PuzzleFragment) : (FeedItem) -> Unit {
    override fun invoke(item: FeedItem) {
        val source = WallpaperPage.toSource("puzzle")
        openWallpaperDetail(
            fragment.requireActivity(),
            source,
            item,
            OpenDetailAction(fragment, source, item),
            IntentLaunchHandler(fragment)
        )

        if (item is ItemWallpaper) {
            Analytics.logItemClick(item, source)
        }
    }
}
