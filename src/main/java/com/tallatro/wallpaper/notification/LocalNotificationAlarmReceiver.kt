/*
 * Receives the alarm broadcasts for scheduled local notifications and hands each one to a handler
 * chosen by its task type. When notifications are disabled it cancels the alarms through
 * LocalNotificationManager and clears its task list, so later broadcasts find no task. Otherwise
 * it reads the "type" extra and looks up the matching task in LocalNotificationManager.tasks.
 * Types 200 and 300 need the wallpaper repository shared through RepositoryHolder, building and
 * storing one if none exists yet; type 400 needs only the task and context. Each handler runs in a
 * coroutine on the main scope.
 */
package com.tallatro.wallpaper.notification

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import wallpaper.util.RepositoryHolder
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import app.ads.AppUtils
import localnotification.LocalNotificationManager
import wallpaper.support.AndroidHelpers

class LocalNotificationAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (!AndroidHelpers.areNotificationsEnabled(context)) {
            // 无通知权限，本地通知的 Task 取消
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            LocalNotificationManager.cancelAlarms(am)
            LocalNotificationManager.tasks.clear()
            return
        }

        // A missing extra reads as 0; if no task has the type, find gives null and the receiver
        // returns without acting.
        val type = intent.getIntExtra("type", 0)
        val task = LocalNotificationManager.tasks.find { it.type == type } ?: return
        // A matched task whose type is not 200, 300 or 400 falls through this when and nothing
        // happens.
        when (task.type) {
            200 -> {
                // The cast requires the application class to be WallpaperApplication; any other
                // class throws ClassCastException here.
                val application = context.applicationContext as WallpaperApplication
                // Shared repository instance, created on first use
                val repository = RepositoryHolder.repository ?: run {
                    val appContext = application.applicationContext
                    DefaultWallpapersRepository(
                        WallpapersLocalDataSource(appContext),
                        WallpapersRemoteDataSource(appContext)
                    ).also { RepositoryHolder.repository = it }
                }
                // handle() runs in a launched coroutine, so onReceive returns before the handler
                // has finished its work.
                AppUtils.launch(AppUtils.mainScope()) {
                    LocalNotificationType200Handler(
                        repository,
                        task,
                        context
                    ).handle()
                }
            }

            300 -> {
                val application = context.applicationContext as WallpaperApplication
                // Whichever branch or component runs first stores the repository, and every later
                // broadcast reuses that same instance.
                val repository = RepositoryHolder.repository ?: run {
                    val appContext = application.applicationContext
                    DefaultWallpapersRepository(
                        WallpapersLocalDataSource(appContext),
                        WallpapersRemoteDataSource(appContext)
                    ).also { RepositoryHolder.repository = it }
                }
                AppUtils.launch(AppUtils.mainScope()) {
                    // Type 300 goes to LocalNotificationTypeHandler rather than a handler named
                    // for its number.
                    LocalNotificationTypeHandler(
                        repository,
                        task,
                        context
                    ).handle()
                }
            }

            400 -> {
                AppUtils.launch(AppUtils.mainScope()) {
                    LocalNotificationType400Handler(task, context).handle()
                }
            }
        }
    }

    companion object
}
