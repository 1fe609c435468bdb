/*
 * Deferred action that opens WallpaperDetailActivity for one feed item. The intent carries the
 * source through withSource and the adapter's key for the item under "wallpaper_key". It is
 * started through the fragment's launcher, so its result goes to the fragment's result callback.
 */
package app.puzzle2

import app.ads.withSource
import android.content.Intent
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import app.ads.AppUtils
import wallpaper.support.AndroidHelpers

class OpenDetailAction(
    private val fragment: PuzzleFragment,
    private val source: String,
    private val item: FeedItem
) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        val key = fragment.adapter.getItemKey(item)
        Intent(context, WallpaperDetailActivity::class.java).apply {
            this.withSource(source)
            putExtra("wallpaper_key", key)
            AndroidHelpers.launchSafely(fragment.launcher, this)
        }
    }
}
