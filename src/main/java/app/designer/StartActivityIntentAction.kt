/*
 * Launches an intent supplied by the caller through the activity's profileLauncher, after tagging
 * it with the source key and value fixed at construction.
 */
package app.designer

import app.ads.withSource
import android.content.Intent
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import wallpaper.support.launchSafely

class StartActivityIntentAction(private val extraKey:String,
                                private val extraValue:String,
                                private val activity:DesignerActivity): Function1<Intent, kotlin.Unit> {
    override fun invoke(p1: Intent) {
        val intent = p1
        intent.withSource(extraKey, extraValue)
        activity.profileLauncher.launchSafely(intent)
    }
}
