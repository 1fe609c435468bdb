package com.tallatro.wallpaper.unlock

import android.view.View
import android.view.ViewGroup
import app.ads2.AdManager
import app.coins.CoinManager
import com.tallatro.wallpaper.coins.FreshApp
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A mystery gift wallpaper: its try-unlock runs the gift reward ad, which unlocks it and pays its reward coins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GiftUnlockTest {
    @get:Rule
    val fresh = FreshApp()

    @Test
    fun rewardAdUnlocksTheGiftAndPaysItsCoins() {
        UnlockScreens.setBalance(10)
        // w0006: a gift with 5 reward coins.
        val detail = UnlockScreens.openDetail("w0006").get()
        assertTrue(detail.detailViewModel.isLocked())
        val mystery = detail.findViewById<ViewGroup>(R.id.mysteryView)
        (0 until mystery.childCount).map { mystery.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick()
        // The ad, the gift's fade and the coins counting up take their time.
        UnlockScreens.advance(3000)

        assertFalse(detail.detailViewModel.isLocked())
        assertEquals(detail.getString(R.string.set_wallpaper_text), detail.binding.tvFunction.text.toString())
        assertEquals(15, CoinManager.getBalanceValue())
    }

    @Test
    fun anAdNotYetLoadedAtTheTapIsShownOnceItLoads() {
        UnlockScreens.setBalance(10)
        val detail = UnlockScreens.openDetail("w0006").get()
        // The reward ad the detail asked for on resume has not come in yet (a slow network).
        AdManager.adProviders.first { it.oid == "gift_wallpaper_unlock" }.clear()
        val mystery = detail.findViewById<ViewGroup>(R.id.mysteryView)
        (0 until mystery.childCount).map { mystery.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick()
        UnlockScreens.advance(3000)

        assertFalse(detail.detailViewModel.isLocked())
        assertEquals(15, CoinManager.getBalanceValue())
    }
}
