/*
 * Keeps a list of the activities that are alive since registration. register installs one set of
 * Application lifecycle callbacks: they add each activity when it is created and remove it when it
 * is destroyed, so the list stays in creation order.
 */
package adtracker

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the live activities the ad loaders show in; registered by the Application. */
object AdActivityTracker {
    object Registry {
        @JvmField
        val activities: MutableList<Activity> = ArrayList()

        @JvmField
        var application: Application? = null

        @JvmField
        var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

        @JvmStatic
        fun register(app: Application) {
            // A later call, even with another Application, does nothing, so the callbacks are
            // installed once.
            if (application != null) return
            val callbacks = object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    activities.add(activity)
                }

                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

                override fun onActivityDestroyed(activity: Activity) {
                    // An activity created before register was never added, so removing it leaves
                    // the list unchanged.
                    activities.remove(activity)
                }
            }
            application = app
            lifecycleCallbacks = callbacks
            app.registerActivityLifecycleCallbacks(callbacks)
        }
    }
}
