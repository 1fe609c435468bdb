/*
 * Runs set-as flows end to end against the test server. openDetail or openCustomize brings up a
 * wallpaper's screen, openSheet opens its SetAsFragment sheet, and a click on one of the sheet's
 * targets starts the set. For a live wallpaper, setLive also checks that only the home target is
 * shown and returns the screen with the chooser intent it started. A test then delivers the
 * chooser's result itself with receiveResult. Outcomes are read from HostWallpaperManager's
 * images, the services' shared preferences, the anim config store, history.json and the started
 * activities, waiting with until, which pumps the app in 50 ms steps and fails at its timeout.
 */
package com.tallatro.wallpaper.setas

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import appserver.AppServer
import app.settings.WallpaperSettings
import app.zip.ZipFiles
import com.google.gson.Gson
import com.kk.parallax.wallpaper.ParallaxWallpaperService
import com.kk.parallax3d.model.Parallax
import com.tallatro.animwallpaper.AnimWallpaperService
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.jbox2d.BoxElements
import com.tallatro.videowallpaper.VideoWallpaperService
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.host.HostWallpaperManager
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import rateus.RateUsDialog
import device.DeviceInfo
import device.SensorSupport
import store.KeyValueStore
import wallpaper.util.RepositoryHolder
import wallpaper.WallpaperConfigStore
import wallpaper.setas.SetAsFragment
import java.io.File

/**
 * Set as wallpaper ("Set wallpaper", then the sheet's "Home screen"): a static image goes from its
 * detail to WallpaperManager; a live one, from its customize screen, is downloaded by its type's job, its
 * settings are kept where its service reads them and the live-wallpaper chooser of that service
 * opens. A success saves the history and, through the rate dialog, opens the set-success page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SetAsTest {

    private lateinit var server: AppServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = LaunchApp.startServer()
        // Cleared so gravity elements kept in memory by an earlier test do not reach this one.
        WallpaperSettings.elements = null
        // The app's one repository belongs to the app run that built it (MainActivity drops it too).
        RepositoryHolder.repository = null
        // Looked up once per app run: this run's device is looked at afresh.
        SensorSupport.gyroscopeSupported = null
        DeviceInfo.hasGyroscope = null
    }

    @After
    fun stop() {
        // Cleared again after the run, so a gyroscope result cached here, such as the sensor the
        // parallax test adds, does not carry into later tests.
        SensorSupport.gyroscopeSupported = null
        DeviceInfo.hasGyroscope = null
        server.stop()
    }

    @Test
    fun staticSetPutsTheImageOnTheLockScreenSavesHistoryAndOpensTheSuccessPage() {
        // A static wallpaper is set from its detail's sheet directly, without a customize screen.
        val detail = openDetail("w0001")
        val sheet = openSheet(detail)
        // Both images are captured before the click, so the asserts can tell which one was
        // replaced: lock must change while home stays the same object.
        val home = HostWallpaperManager.image(WallpaperManager.FLAG_SYSTEM)
        val lock = HostWallpaperManager.image(WallpaperManager.FLAG_LOCK)
        sheet.requireView().findViewById<View>(R.id.lockTV).performClick()
        // The rate dialog follows a successful set, so waiting for it waits for the whole job.
        until { rateDialog(detail) != null }
        assertNotSame(lock, HostWallpaperManager.image(WallpaperManager.FLAG_LOCK))
        assertNotNull(HostWallpaperManager.image(WallpaperManager.FLAG_LOCK))
        assertSame(home, HostWallpaperManager.image(WallpaperManager.FLAG_SYSTEM))
        // history.json is checked as raw text for the wallpaper's key entry.
        assertTrue(history().contains("\"key\":\"w0001\""))
        // Closing the rate dialog without a follow-up opens the success page with none.
        rateDialog(detail)!!.dismiss()
        // The success page is started after the dismissal, so the app runs briefly before the
        // started activity is read.
        LaunchApp.runFor(300)
        assertEquals(SetWpSuccessActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // The default here is "x", so reading "" proves the follow-up type was written as empty
        // rather than left unset.
        assertEquals("", KeyValueStore.getString("rate_follow_type", "x"))
    }

    @Test
    fun gravitySetSavesItsElementsWhenItsChooserConfirms() {
        // setLive returns as soon as the chooser is started, before anything is saved.
        val (screen, chooser) = setLive("w0042", GravityWallpaperService::class.java)
        // The service reads the saved settings only once the chooser confirms.
        assertNull(prefs("gravity_wallpaper_settings", "gravity_wallpaper"))
        // Delivers RESULT_OK for the chooser request, as if the user confirmed the wallpaper.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null)
        until { rateDialog(screen) != null }
        // The saved JSON is parsed back into BoxElements, so each element's URL can be checked to
        // point at a non-empty downloaded file.
        val saved = Gson().fromJson(prefs("gravity_wallpaper_settings", "gravity_wallpaper"), BoxElements::class.java)
        assertTrue(saved.elements.isNotEmpty())
        assertTrue(saved.elements.all { File(Uri.parse(it.url).path!!).length() > 0 })
        assertTrue(history().contains("\"key\":\"w0042\""))
    }

    @Test
    fun parallaxSetSavesItsLayersAndOpensItsChooser() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Added before the set, so the gyroscope lookups cleared in start find a gyroscope on this
        // device.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        // No chooser result is delivered here, yet the layers are already saved when setLive
        // returns.
        setLive("w0045", ParallaxWallpaperService::class.java)
        val saved = Gson().fromJson(prefs("parallax_wallpaper_setting", "parallax_image"), Parallax::class.java)
        // The layers keep the server's order and file names.
        assertEquals(listOf("p0_0.png", "p0_1.png", "p0_2.png"), saved.elements.map { File(Uri.parse(it.url).path!!).name })
        assertTrue(saved.elements.all { File(Uri.parse(it.url).path!!).length() > 0 })
    }

    @Test
    fun videoSetSavesTheDownloadedVideoAndOpensItsChooser() {
        setLive("w0052", VideoWallpaperService::class.java)
        // The saved value is a URI string, turned back into a file to check its name and size.
        val video = File(Uri.parse(prefs(VideoWallpaperService.PREFS_NAME, VideoWallpaperService.KEY_VIDEO_URI)).path!!)
        // The video is stored under the wallpaper key with an .mp4 extension.
        assertEquals("w0052.mp4", video.name)
        assertTrue(video.length() > 0)
    }

    @Test
    fun animSetUnpacksItsZipSavesItsConfigAndOpensItsChooser() {
        val (screen, chooser) = setLive("w0049", AnimWallpaperService::class.java)
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null)
        until { rateDialog(screen) != null }
        assertTrue(history().contains("\"key\":\"w0049\""))
        val zip = "${server.baseUrl}/picture/anim/anim0.zip"
        // The saved text is converted with the store's own converter, and its wallpaperUrl must be
        // the zip's server URL.
        assertEquals(zip, WallpaperConfigStore.configStore.converter.convert(prefs("anim_wallpaper_settings", "anim_wallpaper_config")!!)!!.wallpaperUrl)
        // ZipFiles locates the unpacked directory for that URL, which must hold at least one
        // entry.
        assertTrue(ZipFiles.find(app, zip).file!!.list()!!.isNotEmpty())
    }

    @Test
    fun aLiveWallpaperWhoseDownloadFailsIsNotSet() {
        val screen = openCustomize("w0052")
        val sheet = openSheet(screen)
        // The network goes before the set downloads the video.
        server.stop()
        sheet.requireView().findViewById<View>(R.id.homeTV).performClick()
        // The failure shows up as a toast rather than a dialog, so the wait is on the toast.
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.wallpaper_set_error_msg), ShadowToast.getTextOfLatestToast())
        // Together with the next check, this shows the job stopped before starting the chooser and
        // before saving the video URI.
        assertNull(shadowOf(screen).nextStartedActivityForResult)
        assertNull(prefs(VideoWallpaperService.PREFS_NAME, VideoWallpaperService.KEY_VIDEO_URI))
    }

    @Test
    fun aCancelledChooserSavesNothingAndOpensNoSuccessPage() {
        val (screen, chooser) = setLive("w0042", GravityWallpaperService::class.java)
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_CANCELED, null)
        // There is nothing to wait for on a cancel, so the app just runs for a fixed 500 ms.
        LaunchApp.runFor(500)
        assertEquals(app.getString(R.string.wallpaper_set_error_msg), ShadowToast.getTextOfLatestToast())
        assertNull(prefs("gravity_wallpaper_settings", "gravity_wallpaper"))
        assertNull(rateDialog(screen))
        // The bare key is searched, not the key entry, so any mention of it in history fails the
        // test.
        assertFalse(history().contains("w0042"))
    }

    @Test
    fun theFollowUpChosenInTheRateDialogIsRunByTheSuccessPage() {
        val detail = openDetail("w0001")
        openSheet(detail).requireView().findViewById<View>(R.id.homeTV).performClick()
        // Waits for the dialog's view, not only the fragment, because its buttons are clicked
        // next.
        until { rateDialog(detail)?.view != null }
        // Two stars ask for feedback; the feedback button picks the mail follow-up.
        val rate = rateDialog(detail)!!.requireView()
        rate.findViewById<View>(R.id.start2IV).performClick()
        rate.findViewById<View>(R.id.rateUsCta).performClick()
        // The app runs between clicks, so each click's effect on the dialog is processed before
        // the next click.
        LaunchApp.runFor(500)
        rate.findViewById<View>(R.id.feedbackCta).performClick()
        LaunchApp.runFor(500)
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(SetWpSuccessActivity::class.java.name, next.component!!.className)
        // The started intent is replayed into a real SetWpSuccessActivity, which must then start
        // the mail follow-up on its own.
        val success = Robolectric.buildActivity(SetWpSuccessActivity::class.java, next).setup().get()
        LaunchApp.runFor(300)
        val mail = shadowOf(success).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail target is the app's feedback_email string as a mailto URI.
        assertEquals("mailto:" + app.getString(R.string.feedback_email), mail.dataString)
    }

    // -----------------------------------------------------------------------------------------

    private fun openDetail(key: String): WallpaperDetailActivity {
        // The detail is opened from "home" with the key as an extra and returned only once its
        // view model holds the wallpaper.
        val intent = Intent(app, WallpaperDetailActivity::class.java).putExtra("source", "home").putExtra("wallpaper_key", key)
        val detail = Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().get()
        until { detail.detailViewModel.wallpaper.value != null }
        return detail
    }

    /**
     * A live wallpaper's "Set wallpaper" in its detail opens its customize screen (as the detail
     * gate starts it), loaded.
     */
    private fun openCustomize(key: String): FragmentActivity {
        val detail = openDetail(key)
        // The click makes the detail start the customize screen for a result; the intent is taken
        // and the started list cleared, so later reads on this detail start empty.
        detail.findViewById<View>(R.id.ll_function).performClick()
        until { shadowOf(detail).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(detail).nextStartedActivityForResult.intent
        shadowOf(detail).clearNextStartedActivities()
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(intent.component!!.className) as Class<out FragmentActivity>
        val screen = Robolectric.buildActivity(screenClass, intent).setup().get()
        // Any other screen class is returned without waiting.
        when (screen) {
            // Its set goes on once the packs are loaded and one is selected.
            is CustomizeGravityAbActivity -> until { screen.gravityManager.selectedGravity != null && screen.gravityManager.items.none { it.loading } }
            is CustomizeLiveActivity -> until { screen.detailViewModel.wallpaperData.value != null }
        }
        return screen
    }

    /** The screen's "Set wallpaper" button opens the set-as sheet. */
    private fun openSheet(screen: FragmentActivity): SetAsFragment {
        // Each screen has its own set button id; any other screen is treated as a detail.
        val button = when (screen) {
            is CustomizeGravityAbActivity -> R.id.setWallpaper
            is CustomizeLiveActivity -> R.id.emptyState
            else -> R.id.ll_function
        }
        screen.findViewById<View>(button).performClick()
        // Waits until the sheet fragment is added and its view created.
        until { sheet(screen)?.view != null }
        return sheet(screen)!!
    }

    /** A live wallpaper's sheet offers the home screen only; its set ends in [service]'s chooser. */
    private fun setLive(key: String, service: Class<*>): Pair<FragmentActivity, Intent> {
        val screen = openCustomize(key)
        val sheet = openSheet(screen).requireView()
        // Lock and both targets must be hidden, leaving home as the only choice.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.lockTV).visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.bothTV).visibility)
        sheet.findViewById<View>(R.id.homeTV).performClick()
        until { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(screen).nextStartedActivityForResult.intent
        // The chooser must be the live-wallpaper change action naming the expected service's
        // component.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(ComponentName(app, service), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        return screen to chooser
    }

    /**
     * The first SetAsFragment added to the screen, or null while none is.
     */
    private fun sheet(screen: FragmentActivity) = screen.supportFragmentManager.fragments.filterIsInstance<SetAsFragment>().firstOrNull()

    /**
     * The first RateUsDialog added to the screen, or null while none is.
     */
    private fun rateDialog(screen: FragmentActivity) = screen.supportFragmentManager.fragments.filterIsInstance<RateUsDialog>().firstOrNull()

    /**
     * Returns null when the key was never written, which the tests use to show that nothing was
     * saved.
     */
    private fun prefs(name: String, key: String): String? = app.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null)

    /**
     * Empty when history.json does not exist yet, so a contains check on it simply fails.
     */
    private fun history(): String = File(app.filesDir, "history.json").takeIf { it.exists() }?.readText().orEmpty()

    /**
     * Pumps the app 50 ms at a time until done holds or timeoutMs (10 s by default) passes. done
     * is checked once more at the end, so a condition met on the last step still passes, and a
     * timeout fails with the wait length in the message.
     */
    private fun until(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) LaunchApp.runFor(50)
        assertTrue("waited ${timeoutMs}ms", done())
    }
}
