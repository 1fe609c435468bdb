/*
 * Opens the wallpaper detail screen for one feed item, tagging the launch with source
 * "set_success" and passing the item's key.
 */
package wallpaper.setas

import app.ads.withSource
import wallpaper.support.launchSafely
import android.content.Intent
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity

internal class OpenSuccessDetailAction(
    private val activity: SetWpSuccessActivity,
    private val item: FeedItem,
) : () -> Unit {
    override fun invoke() {
        // Does nothing when the adapter gives no key for the item.
        val key = activity.adapter.getItemKey(item) ?: return
        val intent = Intent(activity, com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity::class.java)
        intent.withSource("set_success")
        intent.putExtra("wallpaper_key", key)
        activity.settingsLauncher.launchSafely(intent)
    }
}
