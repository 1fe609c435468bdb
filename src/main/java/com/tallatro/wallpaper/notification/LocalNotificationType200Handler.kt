/*
 * Posts the task's reminder through showLocalNotification, but only when the last daily check-in
 * time does not fall on the current day.
 */
package com.tallatro.wallpaper.notification

import android.content.Context
import android.text.format.DateUtils
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import com.tallatro.wallpaper.data.source.WallpapersRepository

/**
 * Daily reward reminder (type 200): shown unless today's daily reward was already claimed.
 */
class LocalNotificationType200Handler(
    private val repository: WallpapersRepository,
    private val task: LocalNotificationTask,
    private val context: Context
) {
    suspend fun handle() {
        // DateUtils.isToday uses the device's local day, so a check-in at 23:59 yesterday still
        // lets the reminder post.
        if (DateUtils.isToday(repository.getLastDailyCheckInTime())) return
        showLocalNotification(context, task)
    }
}
