/*
 * Under Robolectric with the FreshApp rule, checks that the main screen schedules the daily
 * reminder alarms, that the receiver posts their notifications, and that a tap goes from the
 * splash to the main screen to the reminder's screen. It also checks that a wallpaper push given
 * to PushMessagingService is offered in a dialog when the main screen next opens. tap() plays out
 * the splash-to-main chain. push() hands a RemoteMessage straight to a freshly created service.
 */
package com.tallatro.wallpaper.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.pushdialog.PushWallpaperDialog
import com.google.firebase.messaging.RemoteMessage
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.coins.AppState
import com.tallatro.wallpaper.coins.FreshApp
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.service.PushMessagingService
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.KeyValueStore

/** Local reminders (alarms set by the main screen, posted by the receiver, tapped) and the wallpaper push. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RemindersAndPushTest {
    @get:Rule
    val fresh = FreshApp()
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts [intent]'s splash and returns the screen the main screen it leads to opens. */
    private fun tap(intent: Intent): Intent? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var main: Intent? = null
        // Polls for up to 10 s of wall-clock time, in 50 ms steps, until the splash starts the
        // main screen.
        val end = System.currentTimeMillis() + 10000
        while (main == null && System.currentTimeMillis() < end) {
            LaunchApp.runFor(50)
            main = shadowOf(splash).nextStartedActivity
        }
        // The main screen is built from the splash's own intent, so the extras the notification
        // carried reach it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        LaunchApp.runFor(500)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun remindersAreSetPostedAndTheirTapOpensTheirScreen() {
        // Opening the main screen is what schedules the alarms.
        AppState.openMain()
        // One daily alarm per task of local_notification (200 daily reward, 300 check-in, 400 lucky spin).
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertEquals(3, alarms.size)
        // Each of the three repeats daily.
        assertTrue(alarms.all { it.interval == AlarmManager.INTERVAL_DAY })

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The receiver is called directly with the type extras, not through the alarms.
        for (type in listOf(200, 400)) LocalNotificationAlarmReceiver().onReceive(app, Intent(app, LocalNotificationAlarmReceiver::class.java).putExtra("type", type))
        LaunchApp.runFor(500)
        val posted = notifications.allNotifications
        // "android.title" is Notification.EXTRA_TITLE. The titles are listed in posting order, 200
        // first.
        assertEquals(listOf("Daily reward", "Lucky spin"), posted.map { it.extras.getCharSequence("android.title").toString() })

        // savedIntent is the Intent the notification's PendingIntent wraps, which is what a tap
        // would send.
        val daily = tap(shadowOf(posted[0].contentIntent).savedIntent)
        assertEquals(CoinsCenterActivity::class.java.name, daily!!.component!!.className)
        val lucky = tap(shadowOf(posted[1].contentIntent).savedIntent)
        assertEquals(LuckyActivity::class.java.name, lucky!!.component!!.className)
        // After a tap, the store's "source" entry reads "push".
        assertEquals("push", KeyValueStore.getString("source", ""))
    }

    /**
     * The message carries only its data map: push_type and wallpaper_key.
     */
    private fun push(type: String, key: String) =
        Robolectric.buildService(PushMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf("push_type" to type, "wallpaper_key" to key)))

    @Test
    fun wallpaperPushIsOfferedAndApplyOpensItsDetail() {
        // The push arrives before the main screen opens, so the dialog appears on that opening.
        push("0", "w0003")
        val main = AppState.openMain()
        // Takes the first PushWallpaperDialog that is currently added.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<PushWallpaperDialog>().first { it.isAdded }
        AppState.clickText(dialog.requireView(), "Apply")
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(WallpaperDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("push", detail.getStringExtra("source"))
        assertTrue(detail.getBooleanExtra("has_push_wallpaper", false))
        // The pushed wallpaper reaches the detail screen through KeyValueStore under
        // "wallpaper_details", not as an intent extra.
        assertEquals("w0003", (KeyValueStore.getObject("wallpaper_details") as Wallpaper).key)
    }

    @Test
    fun pushOfAnotherTypeOffersNothing() {
        // The same wallpaper key with push_type "1" brings up no dialog.
        push("1", "w0003")
        val main = AppState.openMain()
        assertNull(main.supportFragmentManager.fragments.filterIsInstance<PushWallpaperDialog>().firstOrNull())
    }
}
