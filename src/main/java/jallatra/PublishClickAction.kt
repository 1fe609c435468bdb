/*
 * Handles the publish tap on the DIY completion screen: it whitelists the wallpaper's activities,
 * logs the click with the screen's event parameters, opens DiyPublishActivity with source tags and
 * the wallpaper stored in KeyValueStore, and then finishes the completion screen.
 */
package jallatra

import app.ads.withSource
import crashreport.Analytics
import android.content.Intent
import com.tallatro.wallpaper.ui.diy.complete.DiyCompleteActivity
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity
import app.diy2.whitelistDiyActivities
import store.KeyValueStore
import wallpaper.support.UiHelpers

class PublishClickAction(private val activity: DiyCompleteActivity) : () -> Unit {

    override fun invoke() {
        val diyWallpaper = activity.diyWallpaper
        diyWallpaper.whitelistDiyActivities()
        Analytics.logEvent("diy_result", "publish_click", activity.eventParams)
        val source = activity.source
        // The apply block runs first, so "diy_wallpaper" is stored before UiHelpers.startActivitySafely receives the
        // intent.
        UiHelpers.startActivitySafely(activity, Intent(activity, DiyPublishActivity::class.java).apply {
            withSource(source)
            putExtra("nearest_source", "diy")
            KeyValueStore.put("diy_wallpaper", activity.diyWallpaper)
        })
        // The completion screen is finished only after the launch call, so pressing back from the
        // publish screen does not return to it.
        activity.finish()
    }
}
