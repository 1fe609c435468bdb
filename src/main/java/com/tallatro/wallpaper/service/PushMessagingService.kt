/*
 * Firebase messaging service that sets up a notification channel when created, forwards refreshed
 * FCM tokens to the tracking SDK and passes incoming data messages to the wallpaper repository.
 * The channel id, name and description come from string resources. A token is written only when
 * TrackingSdk reports that it is initialized, and a RuntimeException from that step is reported
 * and logged rather than thrown. Messages go to the repository shared through RepositoryHolder,
 * which is created and stored here if no other component has made it yet.
 */
package com.tallatro.wallpaper.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import debug.DebugFlags
import wallpaper.support.AndroidHelpers
import tracking.TrackingSdk
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import kotlinx.coroutines.runBlocking
import wallpaper.util.RepositoryHolder

class PushMessagingService : FirebaseMessagingService() {
    override fun onCreate() {
        super.onCreate()
        applicationContext?.let {
            AndroidHelpers.createNotificationChannel2(
                it,
                getString(R.string.fcm_notification_channel_id),
                getString(R.string.fcm_notification_channel_name),
                getString(R.string.fcm_notification_channel_desc)
            )
        }
    }

    override fun onNewToken(token: String) {
        // Hand the new FCM token to the tracking SDK for uninstall tracking
        try {
            if (TrackingSdk.isInitialized()) {
                val instance = TrackingSdk.instance
                val editor = instance.getPreferences().edit()
                // The token is stored under "fcm_device_token_key" in the SDK's preferences;
                // commit writes synchronously before the in-memory device info is updated.
                editor.putString("fcm_device_token_key", token)
                editor.commit()
                // When deviceInfo is null only the stored preference changes.
                instance.deviceInfo?.fcmToken = token
            }
        } catch (e: RuntimeException) {
            TrackingSdk.reportException(e)
            TrackingSdk.logger.error("Exception", e)
        }
        // The debug log runs whether or not the SDK was initialized.
        if (DebugFlags.isDebug) {
            Log.e("SingularReporter", "trackUninstall fcmDeviceToken $token")
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // A wallpaper push (push_type "0" with its wallpaper_key): the repository fetches the
        // wallpaper and keeps it; the main screen offers it in PushWallpaperDialog.
        val data = message.data
        val repository = RepositoryHolder.repository ?: DefaultWallpapersRepository(
            WallpapersLocalDataSource(applicationContext),
            WallpapersRemoteDataSource(applicationContext)
        ).also { RepositoryHolder.repository = it }
        // runBlocking holds this callback until the repository call returns; a missing push_type
        // is replaced by an empty string, while a missing wallpaper_key is passed on as null.
        runBlocking { repository.onPushDataReceived(data["push_type"] ?: "", data["wallpaper_key"]) }
    }

    /**
     * Notices of deleted messages are ignored.
     */
    override fun onDeletedMessages() {
    }
}
