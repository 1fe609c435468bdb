package com.tallatro.wallpaper.unlock

import android.view.View
import app.coins.CoinManager
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.ui.user.login.LoginActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Coin unlock from the detail: the checkout's OK needs a signed-in user, as block and follow do.
 * Each test takes its own coin-locked wallpaper (30 coins): unlocks stay in the app's history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CoinUnlockTest {
    private val server = LaunchApp.startServer()

    @Before
    fun signedOutWithCoins() {
        UserSession.clear()
        UnlockScreens.setBalance(100)
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun signedOutOkSignsInFirstThenTheUnlockTakesThePrice() {
        val controller = UnlockScreens.openDetail("w0004")
        val detail = controller.get()
        detail.findViewById<View>(R.id.ll_function).performClick()
        LaunchApp.runFor(500)
        val checkout = UnlockScreens.dialog(detail, "CoinCheckoutDialog")!!
        checkout.requireView().findViewById<View>(R.id.okTV).performClick()
        LaunchApp.runFor(500)

        val signIn = shadowOf(detail).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, signIn.component!!.className)
        assertEquals("unlock", signIn.getStringExtra("source"))
        assertEquals(100, CoinManager.getBalanceValue())

        // Signed in on the sign-in screen (an account the server knows), back on the detail.
        controller.pause()
        UserSession.save(UserInfo(key = "u_anna", name = "Anna"))
        controller.resume()
        LaunchApp.runFor(2500)

        assertFalse(detail.detailViewModel.isLocked())
        assertEquals(70, CoinManager.getBalanceValue())
        // The checkout has closed, and with it the coin processing that holds the buttons still.
        assertEquals(false, detail.detailViewModel.coinProcessing.value)
        // The server keeps the unlock for the user: asking again answers "already unlocked".
        assertEquals("1", runBlocking { detail.detailViewModel.repository.unlockedWallpaper("w0004") }.errCode)
    }

    @Test
    fun comingBackSignedOutKeepsTheCoinsAndTheLock() {
        val controller = UnlockScreens.openDetail("w0011")
        val detail = controller.get()
        detail.findViewById<View>(R.id.ll_function).performClick()
        LaunchApp.runFor(500)
        UnlockScreens.dialog(detail, "CoinCheckoutDialog")!!.requireView().findViewById<View>(R.id.okTV).performClick()
        LaunchApp.runFor(500)
        controller.pause()
        controller.resume()
        LaunchApp.runFor(1500)

        assertTrue(detail.detailViewModel.isLocked())
        assertEquals(100, CoinManager.getBalanceValue())
    }
}
