/*
 * Checks the settings screen opened with source "me". Each row is tapped by its visible text
 * through AppState.clickText, and the result is read from the next activity the screen starts.
 * Sign-out is checked before and after a user key is set, and the rate dialog is driven by its
 * star number. The FreshApp rule surrounds every test.
 */
package com.tallatro.wallpaper.settings

import android.content.Intent
import android.view.View
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.coins.AppState
import com.tallatro.wallpaper.coins.FreshApp
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity
import com.tallatro.wallpaper.ui.user.blacked.BlockedActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rateus.RateUsDialog
import session.UserSession
import store.KeyValueStore

/** Settings as the Me tab opens it (source "me"): each row, the social pages, sign-out and rate us. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsTest {
    /**
     * The store URI that both "Check for updates" and a high rating must open.
     */
    private val store = "market://details?id=cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k"

    @get:Rule
    val fresh = FreshApp()

    private fun openSettings(): SettingsActivity {
        // Put in the store before the activity starts; the Blocked row later passes it on as an
        // extra.
        KeyValueStore.put("source", "me")
        val a = Robolectric.buildActivity(SettingsActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java)).setup().get()
        // Gives the screen 1000 ms to settle before any row is tapped.
        LaunchApp.runFor(1000)
        return a
    }

    private fun tap(a: SettingsActivity, row: String): Intent {
        AppState.clickText(a.window.decorView, row)
        // nextStartedActivity consumes the started intent, so each tap reads only the activity it
        // started.
        return shadowOf(a).nextStartedActivity
    }

    @Test
    fun eachRowOpensWhatItNames() {
        val a = openSettings()
        val mail = tap(a, "Feedback")
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:feedback@example.com", mail.dataString)
        assertEquals("https://app-site.example/terms_of_service", tap(a, "Terms of Service").dataString)
        assertEquals("https://app-site.example/privacy_policy", tap(a, "Privacy Policy").dataString)
        val blocked = tap(a, "Blocked")
        assertEquals(BlockedActivity::class.java.name, blocked.component!!.className)
        assertEquals("me", blocked.getStringExtra("source"))
        assertEquals(store, tap(a, "Check for updates").dataString)
        // The social pages of raw/sns_pages.json.
        assertEquals("https://www.instagram.com/", tap(a, "Instagram").dataString)
    }

    @Test
    fun signOutShowsForASignedInUserAndSignsOut() {
        // With no user key the logout card is hidden; setting UserSession.userKey and opening a
        // fresh screen makes it available.
        assertEquals(View.GONE, openSettings().findViewById<View>(R.id.card_logout).visibility)
        UserSession.userKey = "u1"
        val a = openSettings()
        AppState.clickText(a.window.decorView, "Sign out")
        // The confirmation is taken as the last added fragment after the sign-out tap.
        val confirm = a.supportFragmentManager.fragments.last { it.isAdded }
        AppState.clickText(confirm.requireView(), "Yes")
        assertFalse(UserSession.isLoggedIn())
        assertEquals(View.GONE, a.findViewById<View>(R.id.card_logout).visibility)
    }

    private fun rate(a: SettingsActivity, star: Int): View {
        AppState.clickText(a.window.decorView, "Rate us")
        val sheet = a.supportFragmentManager.fragments.filterIsInstance<RateUsDialog>().last { it.isAdded }.requireView()
        // star is 1-based, so rate(a, 5) clicks start5IV and rate(a, 2) clicks start2IV before
        // rateUsCta submits.
        val stars = listOf(R.id.start1IV, R.id.start2IV, R.id.start3IV, R.id.start4IV, R.id.start5IV)
        sheet.findViewById<View>(stars[star - 1]).performClick()
        sheet.findViewById<View>(R.id.rateUsCta).performClick()
        // The app runs for 500 ms, so the submission's result is processed before the caller reads
        // it.
        LaunchApp.runFor(500)
        return sheet
    }

    @Test
    fun rateUsSendsHighStarsToTheStoreAndLowStarsToFeedback() {
        val a = openSettings()
        rate(a, 5)
        assertEquals(store, shadowOf(a).nextStartedActivity.dataString)
        val sheet = rate(a, 2)
        // Gives the low-star dialog another 500 ms before its Feedback text is tapped.
        AppState.advance(500)
        AppState.clickText(sheet, "Feedback")
        assertEquals("mailto:feedback@example.com", shadowOf(a).nextStartedActivity.dataString)
    }
}
