/*
 * Runs the gravity and live customize screens against a local AppServer, each started with the
 * extras a detail screen hands over. setUp starts the server, drops the cached repository and
 * waits for the ad providers. tearDown stops the server and resets the statics the charge show and
 * the ad config leave behind. Tests drive screens by clicks, then poll with waitFor, which runs
 * the app in 50 ms steps until a condition holds or the time runs out. Started activities are read
 * from Robolectric's record of intents rather than launched.
 */
package com.tallatro.wallpaper.customize

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.AdUtils
import app.ads2.AdManager
import appserver.AppServer
import com.tallatro.charge.data.model.ChargeAnimContent
import com.tallatro.charge.data.model.ChargeRanges
import com.tallatro.charge.data.model.Range
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.coins.AppState
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import device.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import wallpaper.setas.ChargeAnimContentCheckJob
import wallpaper.setas.SetAsFragment
import wallpaper.util.RepositoryHolder
import java.io.File

/**
 * The customize screens as their caller (a gravity or live wallpaper's detail) starts them: a
 * gravity pack unlocked with the reward ad and set as the gravity live wallpaper, the charging
 * show unpacked, unlocked and set (SetAsTest sets live wallpapers from the customize screens).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CustomizeTest {

    /**
     * Started in setUp and stopped in tearDown; its baseUrl builds the thumb and charge zip URLs.
     */
    private lateinit var server: AppServer
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = LaunchApp.startServer()
        // The app's repository keeps the server it was made with: this test's app makes its own.
        RepositoryHolder.repository = null
        // The ad config is applied by the ad init the app starts with its process.
        waitFor(10_000) { AdManager.adProviders.isNotEmpty() }
    }

    @After
    fun tearDown() {
        server.stop()
        // Unregisters the receiver the charge show registers, then nulls it, the charge resource,
        // the ad providers and the gyroscope flag, so the next test starts from none of them.
        AdUtils.powerReceiver?.let { app.unregisterReceiver(it) }
        AdUtils.powerReceiver = null
        AdUtils.chargeResource = null
        // Each test's app applies the ad config anew; the wait in setUp is for that one.
        AdManager.adProviders.clear()
        DeviceInfo.hasGyroscope = null
    }

    @Test
    fun setOfAGravityWallpaperInItsDetailOpensCustomizeGravity() {
        val detail = launch<WallpaperDetailActivity>(detailIntent("w0042"))
        waitFor { detail.detailViewModel.wallpaper.value != null }
        // Clicked only after the detail's wallpaper has loaded; the extras checked below are read
        // from the started intent.
        detail.findViewById<View>(R.id.ll_function).performClick()

        val started = waitForStart(detail)
        assertEquals(CustomizeGravityAbActivity::class.java.name, started.component?.className)
        assertEquals("w0042", started.getStringExtra("wallpaper_key"))
        assertEquals("page_gravity", started.getStringExtra("source"))
        assertTrue(started.getStringExtra("wallpaper_thumb_url")!!.endsWith("w0042_thumb.png"))
    }

    @Test
    fun lockedPackUnlocksWithTheRewardAdAndIsSetAsTheGravityLiveWallpaper() {
        val screen = launch<CustomizeGravityAbActivity>(customizeIntent(CustomizeGravityAbActivity::class.java, "w0042"))
        val packs = screen.gravityManager
        // Three packs, none still loading, before one is picked; if every pack were unlocked,
        // indexOfFirst gives -1 and items[-1] fails at once.
        waitFor { packs.items.size == 3 && packs.items.none { it.loading } }
        val locked = packs.items.indexOfFirst { !it.unlocked }
        val pack = packs.items[locked]
        // Taps the pack's row through its view holder; the next wait needs both the selection to
        // move and the loading to finish.
        screen.binding.recyclerView.findViewHolderForAdapterPosition(locked)!!.itemView.performClick()
        waitFor { packs.selectedPosition == locked && packs.items.none { it.loading } }

        screen.binding.setWallpaper.performClick()

        // Unlocked by the reward ad, the pack goes on to the set-as sheet, whose set ends in the chooser.
        waitFor { sheet(screen)?.view != null }
        assertTrue(pack.unlocked)
        // Unlocks are kept in customize_gravity_unlock.json under filesDir, holding the pack's
        // thumb URL and the wallpaper key.
        val unlocks = File(screen.filesDir, "customize_gravity_unlock.json").readText()
        assertTrue(unlocks.contains(pack.thumbUrl) && unlocks.contains("w0042"))
        sheet(screen)!!.requireView().findViewById<View>(R.id.homeTV).performClick()
        // Peeks so the polled intent is not consumed; the next line takes it.
        waitFor { shadowOf(screen).peekNextStartedActivityForResult()?.intent?.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER }
        val chooser = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ComponentName(app, GravityWallpaperService::class.java),
            chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))

        // Feeding RESULT_OK back to the screen is followed by the pack being saved into
        // gravity_wallpaper_settings.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null)
        val saved = app.getSharedPreferences("gravity_wallpaper_settings", Context.MODE_PRIVATE).getString("gravity_wallpaper", "")!!
        // The pack's elements (not the wallpaper's own) are what the gravity service reads.
        assertTrue(saved.contains(pack.elements[0].url.substringAfterLast('/')))
    }

    @Test
    fun chargingShowIsUnpackedUnlockedAndSetWithThePowerReceiver() {
        val screen = launch<CustomizeGravityAbActivity>(customizeIntent(CustomizeGravityAbActivity::class.java, "w0042"))
        // The charge page selects its first item once the server's charge list is in.
        waitFor { screen.viewModel.wallpaper.value != null && screen.viewModel.chargeItemsData.value.orEmpty().any { it.key == "c0001" } }
        // Page 1 of the pager is the charge page.
        screen.binding.viewPager2.setCurrentItem(1, false)
        waitFor { screen.elementViewModel.chargeResource.value != null }
        val item = screen.viewModel.getSelectedChargeItem()!!
        // Two entries under filesDir/zip, matching the two zip URLs a charge content holds, as the
        // last test builds one.
        assertEquals(2, File(screen.filesDir, "zip").list()!!.size)

        // Not unlocked yet: the charge reward ad unlocks the show.
        screen.binding.setWallpaper.performClick()
        // Waits until hasWallpaperBlocked reports true before the second Set.
        waitFor { screen.viewModel.hasWallpaperBlocked() }
        // Without the battery exemption the dialog asks for it.
        screen.binding.setWallpaper.performClick()
        LaunchApp.runFor(300)
        // The dialog is not a fragment of the screen, so its button is found in the dialog window
        // by the settings_label text.
        click(ShadowDialog.getLatestDialog().window!!.decorView, screen.getString(R.string.settings_label))
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, waitForStart(screen).action)
        // Without the exemption, no charge resource is set.
        assertNull(AdUtils.chargeResource)

        // Granted, Set sets the show.
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        screen.binding.setWallpaper.performClick()

        val success = waitForStart(screen)
        // The set keeps the selected item's content in AdUtils and registers powerReceiver with
        // the application, which tearDown unregisters.
        assertEquals(item.chargeAnimContent, AdUtils.chargeResource!!.chargeAnimContent)
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver === AdUtils.powerReceiver })
        assertEquals(SetWpSuccessActivity::class.java.name, success.component?.className)
        assertEquals("charge", success.getStringExtra("set_success_page"))
    }

    @Test
    fun animWallpaperKeepsItsAnimationForTheLivePreview() {
        val screen = launch<CustomizeLiveActivity>(customizeIntent(CustomizeLiveActivity::class.java, "w0049"))
        waitFor { screen.detailViewModel.wallpaperData.value != null }
        // Both the detail's preview and the customize view model's wallpaper must stay
        // AnimWallpaper for the live preview.
        assertTrue(screen.detailViewModel.previewWallpaper is AnimWallpaper)
        assertTrue(screen.customizeViewModel.wallpaper.value is AnimWallpaper)
    }

    @Test
    fun chargingShowZipsAreUnpackedAndAMissingOneFailsTheCheck() {
        val base = server.baseUrl
        val ranges = ChargeRanges(Range(0, 15), Range(16, 34), Range(35, 50))
        val content = ChargeAnimContent("#000000", "$base/picture/charge/t_num.zip", "$base/picture/charge/t_charge.zip", ranges)
        // With both zips served, the check returns true and the charge zip is unpacked into
        // filesDir/zip/t_charge.
        assertTrue(ChargeAnimContentCheckJob(app, content))
        assertTrue(File(app.filesDir, "zip/t_charge/data.json").exists())
        // A charge zip URL the server does not serve makes the same check return false.
        assertFalse(ChargeAnimContentCheckJob(app, content.copy(chargeZip = "$base/picture/charge/t_missing.bin")))
    }

    private fun sheet(screen: CustomizeGravityAbActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<SetAsFragment>().firstOrNull()

    private fun detailIntent(key: String) = Intent(app, WallpaperDetailActivity::class.java)
        .putExtra("source", "page_gravity").putExtra("wallpaper_key", key)

    @Test
    fun closedCustomizeScreenLeavesNoListenerOnItsRewardAd() {
        Robolectric.buildActivity(CustomizeLiveActivity::class.java, customizeIntent(CustomizeLiveActivity::class.java, "w0049")).setup().pause().stop().destroy()
        assertEquals(0, AppState.adListeners("wallpaper_unlock_reward"))
    }

    /**
     * The same extras a detail hands over, with the thumb URL built from this server's base URL.
     */
    private fun customizeIntent(screen: Class<out Activity>, key: String) = Intent(app, screen)
        .putExtra("source", "page_gravity").putExtra("wallpaper_key", key)
        .putExtra("wallpaper_thumb_url", "${server.baseUrl}/picture/wallpaper/${key}_thumb.png")

    private inline fun <reified T : Activity> launch(intent: Intent): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    private fun waitForStart(activity: Activity): Intent {
        var started: Intent? = null
        // nextStartedActivity consumes the intent, so it is kept in started from inside the poll.
        waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /**
     * Runs the app 50 ms at a time until done holds; once ms of wall clock pass, it fails with
     * "timed out". The 15 s default covers server round trips.
     */
    private fun waitFor(ms: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            LaunchApp.runFor(50)
        }
    }

    /**
     * Like AppState.clickText but without the isShown filter and without running the app
     * afterward; used on a dialog's decor view.
     */
    private fun click(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(root)
        assertNotNull(v)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }
}
