/*
 * Checks and requests the permission to draw over other apps for a FloatBuilder. requestPermission
 * opens the system overlay page and waits, through an application-wide lifecycle callback, for the
 * same activity to resume. It then builds the window or reports failure.
 */
package utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import floatbuilder.FloatBuilder

/**
 * 悬浮窗权限
 */
object FloatPermission {

    /**
     * Below API 23 the permission is granted at install, so it counts as held.
     */
    fun hasPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)

    /**
     * Opens the system page for the overlay permission. When the activity is back in front, the
     * window is made if the permission was given, or reported as failed.
     */
    fun requestPermission(activity: Activity, builder: FloatBuilder) {
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(resumed: Activity) {
                if (resumed !== activity) return
                // The callback is removed before acting, so only the first return to this activity
                // builds the window or reports failure.
                activity.application.unregisterActivityLifecycleCallbacks(this)
                if (hasPermission(activity)) {
                    builder.createFloat()
                } else {
                    builder.callbackCreateFailed("No permission exception. You need to turn on overlay permissions.")
                }
            }

            override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(started: Activity) {}
            override fun onActivityPaused(paused: Activity) {}
            override fun onActivityStopped(stopped: Activity) {}
            override fun onActivitySaveInstanceState(saved: Activity, outState: Bundle) {}
            // If the activity is destroyed before it resumes, the callback is dropped and neither
            // outcome is reported.
            override fun onActivityDestroyed(destroyed: Activity) {
                if (destroyed === activity) activity.application.unregisterActivityLifecycleCallbacks(this)
            }
        })
        // The callback is registered before the settings page starts, so it is already in place
        // when the activity resumes.
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }
}
