package com.tallatro.wallpaper.charge

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import app.ads.AdUtils
import appserver.AppServer
import chargestate.ChargeState
import com.airbnb.lottie.LottieAnimationView
import com.tallatro.charge.data.model.BgContent
import com.tallatro.charge.data.model.ChargeAnimContent
import com.tallatro.charge.data.model.ChargeRanges
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.charge.data.model.Range
import com.tallatro.charge.ui.ChargeAnimActivity
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.widget.ChargeAnimLayout
import floatwindow.FloatManager
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/**
 * The charging animation of a set charging show: on ACTION_POWER_CONNECTED the float window plays
 * the show's animations (Lottie compositions from the server's zips), or ChargeAnimActivity does
 * when the screen is locked; ACTION_POWER_DISCONNECTED takes either away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChargeAnimationTest {

    private lateinit var server: AppServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = LaunchApp.startServer()
        // Frames come only as a test moves the host's clock, as a device's come with time. By
        // default each frame moves the clock on, so one idle() could run a whole show (the number's
        // 8 s count, the end segment, the fade) and take the window away before it is looked at.
        ShadowChoreographer.setPaused(true)
        val base = server.baseUrl
        val content = ChargeAnimContent("#102040", "$base/picture/charge/c1_num.zip", "$base/picture/charge/c1_charge.zip",
            ChargeRanges(Range(0, 15), Range(16, 34), Range(35, 50)))
        AdUtils.chargeResource = ChargeResource(content, BgContent(bgColor = Color.BLACK))
    }

    @After
    fun tearDown() {
        FloatManager.dismissFloat(WINDOW)
        ChargeState.charging = false
        AdUtils.chargeResource = null
        server.stop()
    }

    @Test
    fun powerConnectedShowsTheChargingWindowAndDisconnectedHidesIt() {
        ShadowSettings.setCanDrawOverlays(true)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()

        val window = FloatManager.findFloat(WINDOW)!!
        assertTrue(window.config.isShow)
        val layout = window.config.layoutView as ChargeAnimLayout
        val animations = layout.layers.filterIsInstance<LottieAnimationView>()
        assertEquals(2, animations.size)
        waitFor { animations.all { it.composition != null } }
        assertEquals(51f, animations[0].composition!!.endFrame, 0.1f)

        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        advance(600)
        assertNull(FloatManager.findFloat(WINDOW))
    }

    @Test
    fun lockedScreenPlaysTheAnimationInChargeAnimActivity() {
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        advance(500)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(ChargeAnimActivity::class.java.name, started.component?.className)
        assertNull(FloatManager.findFloat(WINDOW))
        val screen = Robolectric.buildActivity(ChargeAnimActivity::class.java, started).setup().get()
        val layout = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ChargeAnimLayout
        assertTrue(layout.started && layout.layers.size == 2)

        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        advance(600)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun oneTapClosesTheChargingScreen() {
        val screen = Robolectric.buildActivity(ChargeAnimActivity::class.java, Intent(app, ChargeAnimActivity::class.java)).setup().get()
        screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutTheOverlayPermissionNoWindowShows() {
        ShadowSettings.setCanDrawOverlays(false)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        advance(500)
        assertNull(FloatManager.findFloat(WINDOW))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** In frame-sized steps, as a device's clock runs: what waits for a frame runs at that frame. */
    private fun advance(ms: Long) {
        LaunchApp.runFor(50)
        repeat((ms / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    private fun waitFor(ms: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            advance(16)
        }
    }

    private companion object {
        const val WINDOW = "charging_window"
    }
}
