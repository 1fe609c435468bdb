/*
 * Function object that launches any intent it is given through the activity's resultLauncher,
 * using AndroidHelpers.launchSafely.
 */
package app.mywallpaper

import android.content.Intent
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import wallpaper.support.AndroidHelpers

class StartActivityAction(
    private val activity: MyWallpaperActivity
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        AndroidHelpers.launchSafely(activity.resultLauncher, intent)
    }
}
