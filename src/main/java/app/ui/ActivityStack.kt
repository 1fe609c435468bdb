/*
 * Tracks registered activities so every open instance of one activity class can be finished at
 * once.
 */
package app.ui

import android.app.Activity

object ActivityStack {

    private val activities = ArrayList<Activity>()

    fun add(activity: Activity) {
        activities.add(activity)
    }

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    fun <T: Activity> finishActivities(clazz: Class<T>) {
        activities.forEach {
            // Class names must match exactly, so subclasses are left alone, and activities already
            // finishing are skipped.
            if (clazz.name == it.javaClass.name && !it.isFinishing) {
                it.finish()
            }
        }
    }
}
