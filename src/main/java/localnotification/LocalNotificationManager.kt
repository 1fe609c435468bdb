package localnotification

import android.app.AlarmManager
import android.app.PendingIntent
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask

/** The local reminders scheduled now: their tasks and the alarms set for them. */
object LocalNotificationManager {
    /** The tasks whose alarms are set, as last scheduled. */
    val tasks = ArrayList<LocalNotificationTask>()

    /** The intents of the alarms set for [tasks], kept so they can be cancelled. */
    val pendingIntents = ArrayList<PendingIntent>()

    /** Cancels every alarm set for the tasks. */
    fun cancelAlarms(alarmManager: AlarmManager) {
        pendingIntents.forEach { alarmManager.cancel(it) }
        pendingIntents.clear()
    }
}
