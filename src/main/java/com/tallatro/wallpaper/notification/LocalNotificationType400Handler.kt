/*
 * Posts the task's reminder on every call, with no repository check. The task type is the
 * notification id, so a repeated call replaces the earlier notification.
 */
package com.tallatro.wallpaper.notification

import android.content.Context
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask

/**
 * Lucky spin reminder (type 400): always shown.
 */
class LocalNotificationType400Handler(
    private val task: LocalNotificationTask,
    private val context: Context
) {
    fun handle() {
        showLocalNotification(context, task)
    }
}
