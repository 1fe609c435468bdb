/*
 * Opens the wallpaper detail screen for one feed item through the activity's detailsLauncher. The
 * intent is tagged with source "designer", carries the item's key as "wallpaper_key", and also
 * gets the extra source pair given at construction.
 */
package app.designer

import app.ads.withSource
import android.content.Intent
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import wallpaper.support.launchSafely

class OpenWallpaperDetailAction(private val activity: DesignerActivity,
                                private val feedItem: com.tallatro.wallpaper.data.model.FeedItem,
                                private val extraKey:String,
                                private val extraValue:String): Function0<kotlin.Unit> {
    override fun invoke() {
        // An item for which the adapter yields no key opens nothing.
        activity.feedAdapter.getItemKey(feedItem)?.let {
            activity.detailsLauncher.launchSafely(Intent(activity,
                WallpaperDetailActivity::class.java).withSource("designer").apply {
                putExtra("wallpaper_key", it)
                withSource(extraKey, extraValue)
            })
        }
    }
}
