package app.state

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Holds the activity in front (registered by the Application) and the source of the last
 * tab switch made from a banner or icon.
 */
object ActivityRef : Application.ActivityLifecycleCallbacks {
    @JvmField
    var reference: WeakReference<Activity>? = null

    @JvmField
    var source: String = ""

    /** Set by the ad init; kept for the revenue callbacks. */
    @JvmField
    var maxRevenueListener: ((Nothing) -> Unit)? = null

    @JvmStatic
    fun currentActivity(): Activity? = reference?.get()

    /** True while an activity of the app is alive (created and not finishing). */
    @JvmStatic
    fun isAlive(context: Context): Boolean {
        val activity = currentActivity() ?: return false
        return !activity.isFinishing && activity.applicationContext == context.applicationContext
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        reference = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        if (reference?.get() !== activity) reference = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (reference?.get() === activity) reference = null
    }
}
