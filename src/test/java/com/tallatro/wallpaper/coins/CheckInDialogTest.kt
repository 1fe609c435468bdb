/*
 * Drives the check-in popup through the real main screen, each test starting from FreshApp's fresh
 * install. The first test checks in from the start-up popup and reads the result three ways:
 * CoinManager's balance, the streak stored in SPUtils and the dialog's view model. It then lets
 * the clock run until the popup removes itself. The second test checks in, then shows a new dialog
 * the same day and expects its button disabled and nothing paid.
 */
package com.tallatro.wallpaper.coins

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.coins.CoinManager
import app.observe.ContinuousCheckInFragment
import com.tallatro.wallpaper.LaunchApp
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.SPUtils

/** The 7-day check-in popup the main screen opens at start, and its refusal of a second check-in the same day. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CheckInDialogTest {
    @get:Rule
    val fresh = FreshApp()

    /**
     * Picks the last added instance, so a dismissed dialog still listed by the fragment manager is
     * skipped; null when none is showing.
     */
    private fun popup(main: FragmentActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<ContinuousCheckInFragment>().lastOrNull { it.isAdded }

    @Test
    fun startPopupChecksInTheFirstDayAndCloses() {
        val main = AppState.openMain()
        val dialog = popup(main)!!
        val root = dialog.requireView()
        assertEquals("Check in for 7 days", root.findViewById<android.widget.TextView>(R.id.continuousCheckInTitleTV).text.toString())
        AppState.clickText(root, "Check in")
        // Day 1 of coin_config's check-in task pays 10 (way 20).
        assertEquals(10, CoinManager.getBalanceValue())
        assertEquals(1, SPUtils.readContinuousCheckInDays())
        assertEquals(1, dialog.viewModel.continuousCheckInDays.value)
        AppState.advance(3000)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aSecondCheckInTheSameDayIsRefused() {
        val main = AppState.openMain()
        AppState.clickText(popup(main)!!.requireView(), "Check in")
        AppState.advance(3000)
        // Built by hand with handle_result_outside set false, unlike the popup the main screen
        // opened for itself.
        val again = ContinuousCheckInFragment().apply { arguments = Bundle().apply { putBoolean("handle_result_outside", false) } }
        again.show(main.supportFragmentManager, "again")
        LaunchApp.runFor(1000)
        val cta = again.requireView().findViewById<android.view.View>(R.id.continuousCheckInCta)
        // Disabled because day 1 is already stored for today; the click below must change neither
        // the balance nor the streak.
        assertFalse(cta.isEnabled)
        cta.performClick()
        LaunchApp.runFor(500)
        assertEquals(10, CoinManager.getBalanceValue())
        assertEquals(1, SPUtils.readContinuousCheckInDays())
        assertTrue(!again.isAdded)
    }
}
