/*
 * A no-argument function object that opens WallpaperDetailActivity for one wallpaper. It tags the
 * intent with the given source, puts the key under "wallpaper_key" and launches it through the
 * activity's refreshLauncher. Only wallpaperKey is read from the data.
 */
package app.mywallpaper

import app.ads.withSource
import android.content.Intent
import app.ads.AppUtils
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import wallpaper.support.AndroidHelpers

class OpenDetailAction(
    private val activity: MyWallpaperActivity,
    private val source: String,
    private val data: OpenDetailsData
) : (() -> Unit) {

    override fun invoke() {
        val wallpaperKey = data.wallpaperKey
        val intent = Intent(activity, WallpaperDetailActivity::class.java)
        intent.withSource(source)
        intent.putExtra("wallpaper_key", wallpaperKey)
        AndroidHelpers.launchSafely(activity.refreshLauncher, intent)
    }
}
