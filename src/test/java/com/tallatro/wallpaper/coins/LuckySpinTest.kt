/*
 * Opens the lucky spin page directly, with its source put in the key-value store as the coins
 * center's lucky row would, and spins with the page's own button. The prize is read from the
 * page's view model. Starting from FreshApp's fresh install, after the award dialog's OK both the
 * balance and the coin display must equal that prize. Other tests check that a page destroyed
 * before its native ad loads leaves no listener on the placement. They also check that a seventh
 * spin, with six stored in lucky_config.json, switches the board to its countdown.
 */
package com.tallatro.wallpaper.coins

import android.content.Intent
import ad.SpinPageNativePlacement
import app.ads2.AdManager
import app.coins.CoinManager
import app.ui.listeners2.LuckyAwardDialog
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import store.KeyValueStore
import util.TimeUtils
import java.io.File

/** The lucky spin, opened as the coins center's lucky row opens it (source "coin_task"). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LuckySpinTest {
    @get:Rule
    val fresh = FreshApp()

    private fun openLucky(): LuckyActivity {
        KeyValueStore.put("source", "coin_task")
        val a = Robolectric.buildActivity(LuckyActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LuckyActivity::class.java)).setup().get()
        LaunchApp.runFor(1500)
        return a
    }

    /** Taps the spin button, lets the board run and returns the award dialog. */
    private fun spin(a: LuckyActivity): LuckyAwardDialog {
        // The spin view's first child is the button the user taps.
        a.luckyBinding.luckSpin.getChildAt(0).performClick()
        LaunchApp.runFor(300)
        // Four seconds of clock in 500 ms steps, so the board's animation ends and the award
        // dialog is added.
        AppState.advance(4000)
        return a.supportFragmentManager.fragments.filterIsInstance<LuckyAwardDialog>().last { it.isAdded }
    }

    @Test
    fun spinAwardsAPrizeAndTheBalanceGoesUpByIt() {
        val a = openLucky()
        val award = spin(a)
        // Read from the view model because the test does not fix which prize the spin lands on; it
        // is checked against the allowed set instead.
        val prize = a.viewModel.lucky!!.value
        // The prize is one of the eight the lucky task of coin_config offers.
        assertTrue(prize in listOf(5, 10, 20, 30, 50, 80, 100, 200))
        AppState.clickText(award.requireView(), "OK")
        AppState.advance(1000)
        assertEquals(prize, CoinManager.getBalanceValue())
        // The shown coin count must follow the balance once the dialog's OK is tapped.
        assertEquals(prize, a.luckyBinding.coinLayout.currentCoin)
    }

    @Test
    fun pageOpenedBeforeItsNativeAdLoadedLeavesNoListenerOnTheAd() {
        val oid = SpinPageNativePlacement.instance.oid
        // Clearing the provider puts the page in the state where its native ad has not loaded when
        // it opens.
        AdManager.adProviders.first { it.oid == oid }.clear()
        Robolectric.buildActivity(LuckyActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LuckyActivity::class.java)).setup().pause().stop().destroy()
        // After destroy, the provider must hold no listener left by the destroyed page.
        assertEquals(0, AppState.adListeners(oid))
    }

    @Test
    fun seventhSpinStartsTheCooldownToTheServersMidnight() {
        // Six spins done today, as the page saves them when it stops.
        File(RuntimeEnvironment.getApplication().filesDir, "lucky_config.json").writeText("{\"luckNumber\":6}")
        val a = openLucky()
        AppState.clickText(spin(a).requireView(), "OK")
        AppState.advance(1000)
        // Countdown state 11, to the next midnight of the server's time.
        assertEquals(11, a.luckyBinding.luckSpin.spinState)
        // startCountDownTime is in seconds and countDownMillis is the same instant in
        // milliseconds; the remaining time falls within one day.
        val serverSeconds = a.viewModel.luckyConfig.startCountDownTime
        assertTrue(serverSeconds > 0)
        assertEquals(serverSeconds * 1000, a.viewModel.countDownMillis)
        assertTrue(TimeUtils.remainingSeconds(serverSeconds * 1000) in 1..86400)
        val time = a.findViewById<android.widget.TextView>(R.id.tvSpinTime)
        assertTrue(time.isShown && time.text.isNotEmpty())
    }
}
