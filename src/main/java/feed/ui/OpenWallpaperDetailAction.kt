/*
 * Callback that starts WallpaperDetailActivity for one wallpaper key, tagged with source "main",
 * through the owning MeFragment's wallpaperLauncher so the launch uses the Activity Result API.
 */
package feed.ui

import app.ads.withSource
import android.content.Intent
import app.ads.AppUtils
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import wallpaper.support.launchSafely

class OpenWallpaperDetailAction(
    private val owner: MeFragment,
    private val key: String
) : () -> Unit {
    override fun invoke() {
        Intent(owner.requireActivity(), WallpaperDetailActivity::class.java).apply {
            this.withSource("main")
            putExtra("wallpaper_key", key)
            owner.wallpaperLauncher.launchSafely(this)
        }
    }
}
