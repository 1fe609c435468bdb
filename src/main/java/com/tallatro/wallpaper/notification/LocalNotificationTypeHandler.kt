package com.tallatro.wallpaper.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.format.DateUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.tallatro.wallpaper.ui.splash.SplashActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * Check-in reminder (type 300): shown unless the user already checked in today.
 */
class LocalNotificationTypeHandler(
    private val repository: WallpapersRepository,
    private val task: LocalNotificationTask,
    private val context: Context
) {
    suspend fun handle() {
        if (DateUtils.isToday(repository.getLastContinuousCheckInTime())) return
        showLocalNotification(context, task)
    }
}

/**
 * Posts [task]'s title and text on the "local_notification" channel, one notification per task
 * type; a tap starts the app with the type in the "type" extra.
 */
fun showLocalNotification(context: Context, task: LocalNotificationTask) {
    val intent = Intent(context, SplashActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("type", task.type)
    val flags = if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    val notification = NotificationCompat.Builder(context, "local_notification")
        .setSmallIcon(R.drawable.coin)
        .setContentTitle(task.title)
        .setContentText(task.content)
        .setAutoCancel(true)
        .setContentIntent(PendingIntent.getActivity(context, task.type, intent, flags))
        .build()
    NotificationManagerCompat.from(context).notify(task.type, notification)
}
