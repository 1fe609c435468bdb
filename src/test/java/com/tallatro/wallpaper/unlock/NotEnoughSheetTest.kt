/*
 * Each test opens the detail of its own 30-coin wallpaper while signed out with a zero balance,
 * then taps the content to open the "ZenleDorFragment" sheet and drives one option of it. A server
 * is started per test instance and stopped afterwards. The balance must be set before the detail
 * opens, so that the tap reaches the sheet rather than the checkout.
 */
package com.tallatro.wallpaper.unlock

import android.view.View
import app.coins.CoinManager
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession

/**
 * The not-enough-coins sheet, opened by tapping a coin-locked wallpaper the balance can't pay:
 * each option reaches what its name says. Each test takes its own coin-locked wallpaper (30
 * coins): likes and unlocks stay in the app's history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NotEnoughSheetTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server, which stop()
     * ends.
     */
    private val server = LaunchApp.startServer()

    @Before
    fun signedOutWithoutCoins() {
        UserSession.clear()
        // A zero balance is below every 30-coin price, which is what sends the content tap to the
        // sheet.
        UnlockScreens.setBalance(0)
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Returns the sheet's root view. The !! fails the test at once if no showing sheet is found
     * after the 800 ms run.
     */
    private fun openSheet(detail: WallpaperDetailActivity): View {
        // A tap on the wallpaper itself unlocks "vertically": short of coins, the sheet opens.
        detail.findViewById<View>(R.id.contentLayout).performClick()
        LaunchApp.runFor(800)
        return UnlockScreens.dialog(detail, "ZenleDorFragment")!!.requireView()
    }

    @Test
    fun vipAndGetCoinsOpenTheirScreensAndEnoughCoinsGoOnToCheckout() {
        val detail = UnlockScreens.openDetail("w0018").get()
        val sheet = openSheet(detail)

        // The VIP option has to start the subscription screen with source "not_enough_dialog".
        sheet.findViewById<View>(R.id.unlockAllTV).performClick()
        val subscribe = shadowOf(detail).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, subscribe.component!!.className)
        assertEquals("not_enough_dialog", subscribe.getStringExtra("source"))

        sheet.findViewById<View>(R.id.coinsEntryLayout).performClick()
        // The coins entry starts the coins center but leaves the sheet showing, which the balance
        // step below depends on.
        assertEquals(CoinsCenterActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        assertNotNull(UnlockScreens.dialog(detail, "ZenleDorFragment"))

        // Coins earned over the sheet: at the price (30) the sheet closes and the checkout opens.
        UnlockScreens.setBalance(30)
        LaunchApp.runFor(800)
        // The sheet closing and the checkout opening are both checked, with the balance exactly
        // equal to the price: 30 counts as enough.
        assertNull(UnlockScreens.dialog(detail, "ZenleDorFragment"))
        assertNotNull(UnlockScreens.dialog(detail, "CoinCheckoutDialog"))
    }

    @Test
    fun backClosesTheSheetAndTheDetailHearsOfIt() {
        val detail = UnlockScreens.openDetail("w0032").get()
        openSheet(detail)
        // Cancelling the dialog stands for the back key.
        UnlockScreens.dialog(detail, "ZenleDorFragment")!!.dialog!!.cancel()
        LaunchApp.runFor(800)
        assertNull(detail.supportFragmentManager.findFragmentByTag("ZenleDorFragment"))
        // assertEquals(false, …) is used rather than assertFalse, so a null value also fails.
        assertEquals(false, detail.detailViewModel.coinProcessing.value)
    }

    @Test
    fun likeAndVideoOptionsRunOnTheDetail() {
        val detail = UnlockScreens.openDetail("w0025").get()
        openSheet(detail).findViewById<View>(R.id.ivLikeWallpaper).performClick()
        LaunchApp.runFor(1500)
        assertEquals(1, detail.likeViewModel.selectedWallpaper.value!!.state.likedState)

        // openSheet taps the content again, and its !! requires the sheet to be showing once more
        // after the like.
        openSheet(detail).findViewById<View>(R.id.getCoinsTV).performClick()
        LaunchApp.runFor(2000)
        assertNull(UnlockScreens.dialog(detail, "ZenleDorFragment"))
        assertFalse(detail.detailViewModel.isLocked())
        // The video option unlocks without any coins: the balance stays at 0 while the lock is
        // gone.
        assertEquals(0, CoinManager.getBalanceValue())
    }
}
