package com.tallatro.wallpaper.data.model.notification

import androidx.annotation.Keep
import java.util.Calendar

/**
 * The local reminders (remote config or raw `local_notification`).
 */
@Keep
data class LocalNotificationConfig(val tasks: List<LocalNotificationTask>)

/**
 * One daily reminder. [type] 200 daily reward, 300 check-in, 400 lucky spin; it fires at
 * [hour]:[minute] local time.
 */
@Keep
data class LocalNotificationTask(
    val type: Int = 0,
    val hour: Int = 0,
    val minute: Int = 0,
    val title: String = "",
    val content: String = "",
) {
    /**
     * The next time this reminder fires, in epoch milliseconds.
     */
    fun triggerTime(): Long {
        val calendar = Calendar.getInstance()
        val now = calendar.timeInMillis
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        if (calendar.timeInMillis <= now) calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.timeInMillis
    }
}
