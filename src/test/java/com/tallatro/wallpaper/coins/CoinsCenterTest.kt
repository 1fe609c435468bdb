/*
 * Opens the coins center as the Me tab does and taps its rows by their visible text, starting from
 * FreshApp's fresh install at a zero balance. After each reward the test reads the balance from
 * CoinManager. It finds the reward dialog as the last added dialog of its type, whose taskType
 * tells which task paid. Rows that open other screens are checked through the intents Robolectric
 * records rather than launched screens.
 */
package com.tallatro.wallpaper.coins

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import app.ads.startCoinsCenterActivity
import app.coins.CoinManager
import app.observe.ContinuousCheckInFragment
import app.reward.NewUserRewardDialogFragment
import app.ui.listeners.CoinRewardDialog
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import prefs.SPUtils
import store.KeyValueStore

/** The coins center's rows, from the "me" entry: each task's reward, the double reward and the new-user gift. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CoinsCenterTest {
    @get:Rule
    val fresh = FreshApp()

    /** Opens the coins center as the Me tab does (source "me" through the key-value store). */
    private fun openCoinsCenter(): CoinsCenterActivity {
        val app = RuntimeEnvironment.getApplication()
        // Under Robolectric the start is only recorded; the started intent is taken back with
        // nextStartedActivity and built into a real activity.
        startCoinsCenterActivity(app, "me", null)
        val activity = Robolectric.buildActivity(CoinsCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        LaunchApp.runFor(1000)
        // The rows come with the server's task list, which the first start of a run may take longer for.
        val end = System.currentTimeMillis() + 5000
        // Polls in 100 ms steps for at most 5 s; if the list is still empty, the later row taps
        // fail with AssertionError "no '...' on screen".
        while ((rows(activity) as RecyclerView).adapter!!.itemCount == 0 && System.currentTimeMillis() < end) LaunchApp.runFor(100)
        return activity
    }

    /**
     * Reified so each call names the dialog class; the last added instance wins, and null means
     * none of that type is showing.
     */
    private inline fun <reified T : DialogFragment> dialog(a: CoinsCenterActivity): T? =
        a.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isAdded }

    private fun clickText(root: View, text: String) = AppState.clickText(root, text)

    private fun rows(a: CoinsCenterActivity): View = a.findViewById(R.id.rvContent)

    @Test
    fun watchingAVideoPaysItsCoinsAndOffersTheDoubleReward() {
        val a = openCoinsCenter()
        clickText(rows(a), "Watch")
        // The watch-video task of coin_config pays 30.
        assertEquals(30, CoinManager.getBalanceValue())
        val reward = dialog<CoinRewardDialog>(a)!!
        assertEquals(30, reward.requireArguments().getInt("reward_coin"))
        assertEquals(100, reward.taskType)
    }

    @Test
    fun doubleRewardPaysTwiceTheRewardAfterItsAd() {
        val a = openCoinsCenter()
        clickText(rows(a), "Watch")
        val reward = dialog<CoinRewardDialog>(a)!!
        clickText(reward.requireView(), "Get 2x coins")
        // 30 for the video, then twice 30 for the double-reward ad (way 22).
        assertEquals(90, CoinManager.getBalanceValue())
        // Paying the double reward also closes the reward dialog.
        assertNull(dialog<CoinRewardDialog>(a))
    }

    @Test
    fun newUserRewardIsOfferedOnceAndPaysItsCoins() {
        val a = openCoinsCenter()
        val gift = dialog<NewUserRewardDialogFragment>(a)!!
        gift.requireView().findViewById<View>(R.id.ctaTV).performClick()
        // A second tap while the coins roll in pays nothing more.
        clickText(gift.requireView(), "Claim")
        assertEquals(50, CoinManager.getBalanceValue())
        // taskType 500 marks the reward dialog as the one following the new-user gift.
        assertEquals(500, dialog<CoinRewardDialog>(a)!!.taskType)
        // A second coins center opened after the claim must no longer offer the gift, so the claim
        // has to outlive the first activity.
        val again = openCoinsCenter()
        assertNull(dialog<NewUserRewardDialogFragment>(again))
    }

    @Test
    fun dailyRewardPaysOnceADay() {
        val a = openCoinsCenter()
        clickText(rows(a), "Claim")
        assertEquals(20, CoinManager.getBalanceValue())
        // The stored claim time is what the second Claim below reads, so the balance stays at 20.
        assertTrue(SPUtils.getLong("last_daily_check_in_time") > 0)
        // Dismissed so the assertNull below passes only if the second Claim opens no new reward
        // dialog.
        dialog<CoinRewardDialog>(a)!!.dismiss()
        LaunchApp.runFor(300)
        clickText(rows(a), "Claim")
        assertEquals(20, CoinManager.getBalanceValue())
        assertNull(dialog<CoinRewardDialog>(a))
    }

    @Test
    fun checkInRowChecksInTheDayThroughItsDialog() {
        val a = openCoinsCenter()
        clickText(rows(a), "Check in")
        val checkIn = dialog<ContinuousCheckInFragment>(a)!!
        clickText(checkIn.requireView(), "Check in")
        // The dialog hands the check-in to the screen: day 1 pays 10 and the reward dialog shows it.
        assertEquals(10, CoinManager.getBalanceValue())
        assertEquals(1, SPUtils.readContinuousCheckInDays())
        // taskType 300 marks the reward dialog as the check-in's.
        assertEquals(300, dialog<CoinRewardDialog>(a)!!.taskType)
    }

    @Test
    fun luckyAndRemoveAdsRowsOpenTheirScreens() {
        val a = openCoinsCenter()
        clickText(rows(a), "Spin")
        assertEquals(LuckyActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // The lucky screen takes its source from the key-value store, while the subscribe screen
        // takes it as an intent extra.
        assertEquals("coin_task", KeyValueStore.getString("source", ""))
        clickText(rows(a), "Remove ads")
        val subscribe = shadowOf(a).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, subscribe.component!!.className)
        assertEquals("coin_center", subscribe.getStringExtra("source"))
    }
}
