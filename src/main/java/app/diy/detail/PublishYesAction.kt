/*
 * Handles the publish dialog's yes click by handing the wallpaper to DiyPublishActivity and
 * closing the detail screen.
 */
package app.diy.detail

import app.ads.withSource
import android.content.Intent
import app.ads.AppUtils
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity
import crashreport.Analytics
import store.KeyValueStore
import wallpaper.support.UiHelpers

class PublishYesAction(private val activity: DiyDetailActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        Analytics.logEvent("publish_pop", "yes_click", null)
        // The wallpaper travels through KeyValueStore under diy_wallpaper, not the intent; when
        // the activity has none, emptyDiyWallpaper() is stored.
        val diyWallpaper = activity.wallpaper ?: emptyDiyWallpaper()
        val source = activity.source
        val intent = Intent(activity, DiyPublishActivity::class.java)
        intent.withSource(source)
        intent.putExtra("nearest_source", "publish")
        KeyValueStore.put("diy_wallpaper", diyWallpaper)
        UiHelpers.startActivitySafely(activity, intent)
        // The detail activity finishes right after the launch attempt.
        activity.finish()
        return true
    }
}
