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
import appserver.AppServer
import app.settings.WallpaperSettings
import app.zip.ZipFiles
import com.google.gson.Gson
import com.kk.parallax.wallpaper.ParallaxWallpaperService
import com.kk.parallax3d.model.Parallax
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.jbox2d.BoxElements
import com.tallatro.videowallpaper.VideoWallpaperService
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.data.model.GravityImage
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.WallpaperState
import com.tallatro.wallpaper.data.model.diy.GravityElement
import com.tallatro.wallpaper.host.HostWallpaperManager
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
import device.SensorSupport
import store.KeyValueStore
import wallpaper.util.RepositoryHolder
import wallpaper.WallpaperConfigStore
import wallpaper.setas.SetAsFragment
import java.io.File

/**
 * Set as wallpaper from a wallpaper's detail ("Set wallpaper", then the sheet's "Home screen"):
 * a static image goes to WallpaperManager; a live one is downloaded by its type's job, its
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
        WallpaperSettings.elements = null
        // The app's one repository belongs to the app run that built it (MainActivity drops it too).
        RepositoryHolder.repository = null
        // Looked up once per app run: this run's device is looked at afresh.
        SensorSupport.gyroscopeSupported = null
    }

    @After
    fun stop() {
        SensorSupport.gyroscopeSupported = null
        server.stop()
    }

    @Test
    fun staticSetPutsTheImageOnTheLockScreenSavesHistoryAndOpensTheSuccessPage() {
        val detail = openDetail("w0001")
        val sheet = openSheet(detail)
        val home = HostWallpaperManager.image(WallpaperManager.FLAG_SYSTEM)
        val lock = HostWallpaperManager.image(WallpaperManager.FLAG_LOCK)
        sheet.requireView().findViewById<View>(R.id.lockTV).performClick()
        until { rateDialog(detail) != null }
        assertNotSame(lock, HostWallpaperManager.image(WallpaperManager.FLAG_LOCK))
        assertNotNull(HostWallpaperManager.image(WallpaperManager.FLAG_LOCK))
        assertSame(home, HostWallpaperManager.image(WallpaperManager.FLAG_SYSTEM))
        assertTrue(history().contains("\"key\":\"w0001\""))
        // Closing the rate dialog without a follow-up opens the success page with none.
        rateDialog(detail)!!.dismiss()
        LaunchApp.runFor(300)
        assertEquals(SetWpSuccessActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        assertEquals("", KeyValueStore.getString("rate_follow_type", "x"))
    }

    @Test
    fun gravitySetSavesItsElementsWhenItsChooserConfirms() {
        val detail = openDetail("w0042")
        val chooser = setLive(detail, GravityWallpaperService::class.java)
        // The service reads the saved settings only once the chooser confirms.
        assertNull(prefs("gravity_wallpaper_settings", "gravity_wallpaper"))
        shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK, null)
        until { rateDialog(detail) != null }
        val saved = Gson().fromJson(prefs("gravity_wallpaper_settings", "gravity_wallpaper"), BoxElements::class.java)
        assertEquals(4, saved.elements.size)
        assertTrue((saved.elements.map { it.url } + saved.bgUrl).all { File(Uri.parse(it).path!!).length() > 0 })
        assertTrue(history().contains("\"key\":\"w0042\""))
    }

    @Test
    fun parallaxSetSavesItsLayersAndOpensItsChooser() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        val detail = openDetail("w0045")
        setLive(detail, ParallaxWallpaperService::class.java)
        val saved = Gson().fromJson(prefs("parallax_wallpaper_setting", "parallax_image"), Parallax::class.java)
        assertEquals(listOf("p0_0.png", "p0_1.png", "p0_2.png"), saved.elements.map { File(Uri.parse(it.url).path!!).name })
        assertTrue(saved.elements.all { File(Uri.parse(it.url).path!!).length() > 0 })
    }

    @Test
    fun videoSetSavesTheDownloadedVideoAndOpensItsChooser() {
        // Opened as a push or a list opens a wallpaper it already holds.
        KeyValueStore.put("wallpaper_details", VideoWallpaper(3, SectionItem("", "", 2), "v16", "Video", "", "", "",
            null, Lock(), WallpaperState(), null, "${server.baseUrl}/picture/video/v16.png"))
        val detail = openDetail("")
        setLive(detail, VideoWallpaperService::class.java)
        val video = File(Uri.parse(prefs(VideoWallpaperService.PREFS_NAME, VideoWallpaperService.KEY_VIDEO_URI)).path!!)
        assertEquals("v16.png", video.name)
        assertTrue(video.length() > 0)
    }

    @Test
    fun animSetUnpacksItsZipAndSavesItsConfig() {
        val detail = openDetail("w0049")
        val sheet = openSheet(detail)
        sheet.requireView().findViewById<View>(R.id.homeTV).performClick()
        until { rateDialog(detail) != null }
        val zip = "${server.baseUrl}/picture/anim/anim0.zip"
        assertEquals(zip, WallpaperConfigStore.configStore.converter.convert(prefs("anim_wallpaper_settings", "anim_wallpaper_config")!!)!!.wallpaperUrl)
        assertTrue(ZipFiles.find(app, zip).file!!.list()!!.isNotEmpty())
    }

    @Test
    fun aLiveWallpaperWhoseDownloadFailsIsNotSet() {
        KeyValueStore.put("wallpaper_details", GravityWallpaper(2, SectionItem("", "", 2), "g16", "Gravity", "", "", "",
            null, Lock(), WallpaperState(), null,
            GravityImage("#000000", "${server.baseUrl}/picture/wallpaper/g16.png", listOf(GravityElement("${server.baseUrl}/missing/e.png", 90, 0)))))
        val detail = openDetail("")
        openSheet(detail).requireView().findViewById<View>(R.id.homeTV).performClick()
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.wallpaper_set_error_msg), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(detail).nextStartedActivityForResult)
        assertNull(WallpaperSettings.elements)
    }

    @Test
    fun aCancelledChooserSavesNothingAndOpensNoSuccessPage() {
        val detail = openDetail("w0042")
        val chooser = setLive(detail, GravityWallpaperService::class.java)
        shadowOf(detail).receiveResult(chooser, Activity.RESULT_CANCELED, null)
        LaunchApp.runFor(500)
        assertEquals(app.getString(R.string.wallpaper_set_error_msg), ShadowToast.getTextOfLatestToast())
        assertNull(prefs("gravity_wallpaper_settings", "gravity_wallpaper"))
        assertNull(rateDialog(detail))
        assertFalse(history().contains("w0042"))
    }

    @Test
    fun theFollowUpChosenInTheRateDialogIsRunByTheSuccessPage() {
        val detail = openDetail("w0001")
        openSheet(detail).requireView().findViewById<View>(R.id.homeTV).performClick()
        until { rateDialog(detail)?.view != null }
        // Two stars ask for feedback; the feedback button picks the mail follow-up.
        val rate = rateDialog(detail)!!.requireView()
        rate.findViewById<View>(R.id.start2IV).performClick()
        rate.findViewById<View>(R.id.rateUsCta).performClick()
        LaunchApp.runFor(500)
        rate.findViewById<View>(R.id.feedbackCta).performClick()
        LaunchApp.runFor(500)
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(SetWpSuccessActivity::class.java.name, next.component!!.className)
        val success = Robolectric.buildActivity(SetWpSuccessActivity::class.java, next).setup().get()
        LaunchApp.runFor(300)
        val mail = shadowOf(success).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + app.getString(R.string.feedback_email), mail.dataString)
    }

    // -----------------------------------------------------------------------------------------

    private fun openDetail(key: String): WallpaperDetailActivity {
        val intent = Intent(app, WallpaperDetailActivity::class.java).putExtra("source", "home").putExtra("wallpaper_key", key)
        val detail = Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().get()
        until { detail.detailViewModel.wallpaper.value != null }
        return detail
    }

    /** The detail's "Set wallpaper" button opens the set-as sheet. */
    private fun openSheet(detail: WallpaperDetailActivity): SetAsFragment {
        detail.findViewById<View>(R.id.ll_function).performClick()
        until { sheet(detail)?.view != null }
        return sheet(detail)!!
    }

    /** A live wallpaper's sheet offers the home screen only; its set ends in [service]'s chooser. */
    private fun setLive(detail: WallpaperDetailActivity, service: Class<*>): Intent {
        val sheet = openSheet(detail).requireView()
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.lockTV).visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.bothTV).visibility)
        sheet.findViewById<View>(R.id.homeTV).performClick()
        until { shadowOf(detail).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(ComponentName(app, service), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        return chooser
    }

    private fun sheet(detail: WallpaperDetailActivity) = detail.supportFragmentManager.fragments.filterIsInstance<SetAsFragment>().firstOrNull()

    private fun rateDialog(detail: WallpaperDetailActivity) = detail.supportFragmentManager.fragments.filterIsInstance<RateUsDialog>().firstOrNull()

    private fun prefs(name: String, key: String): String? = app.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null)

    private fun history(): String = File(app.filesDir, "history.json").takeIf { it.exists() }?.readText().orEmpty()

    private fun until(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) LaunchApp.runFor(50)
        assertTrue("waited ${timeoutMs}ms", done())
    }
}
