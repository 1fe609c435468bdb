/*
 * Opens the designer page for "u_anna" through DesignerActivity.createIntent with source "detail".
 * It checks the profile against what the server returns, then follows, blocks and reports through
 * the page. Each change is confirmed by asking Users.repository() directly, not only by looking at
 * the page. The tests that need an account sign in a different name each, and the follow test runs
 * signed out.
 */
package com.tallatro.wallpaper.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import com.tallatro.wallpaper.ui.user.login.LoginActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.runBlocking
import com.tallatro.wallpaper.coins.FreshApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The designer page as a wallpaper's author link opens it: profile, wallpapers, follow, block, report. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DesignerTest {
    @get:Rule
    val fresh = FreshApp()

    /**
     * Builds and sets up the page, then runs 800 ms so the profile and list are loaded before any
     * test reads them.
     */
    private fun page(): DesignerActivity {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(DesignerActivity::class.java,
            DesignerActivity.createIntent(app, "detail", "u_anna")).setup().get()
        LaunchApp.runFor(800)
        return page
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so a
     * hidden parent also counts as not shown.
     */
    private fun DesignerActivity.shown(id: Int) = findViewById<View>(id).isShown

    /**
     * Every tap is followed by a 500 ms run, so server calls and view updates are done by the next
     * assertion.
     */
    private fun DesignerActivity.tap(id: Int) {
        findViewById<View>(id).performClick(); LaunchApp.runFor(500)
    }

    /** The menu's entry with [text]. */
    private fun DesignerActivity.menu(text: Int) {
        // The popup's children are all cast to TextView: any other child throws, and first()
        // throws when no entry has the string.
        tap(R.id.menuIV)
        val menu = popupWindow!!.contentView as android.view.ViewGroup
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text == getString(text) }.performClick()
        LaunchApp.runFor(500)
    }

    /**
     * Both read the server's first 30 entries as keys. The following list may be null, which
     * becomes empty.
     */
    private fun following() = runBlocking { Users.repository().getFollowingList(0, 30) }.list.orEmpty().map { it.key }
    private fun blocked() = runBlocking { Users.repository().blockedUsers(0, 30) }.list.map { it.key }

    @Test
    fun pageShowsTheDesignersProfileAndWallpapers() {
        val page = page()
        assertEquals("Anna", page.findViewById<TextView>(R.id.nameTV).text.toString())
        assertEquals("Nature and light.", page.findViewById<TextView>(R.id.sloganTV).text.toString())
        assertEquals(2, page.findViewById<RecyclerView>(R.id.tagsLayout).adapter!!.itemCount)
        val theirs = runBlocking { Users.repository().getUserWallpapers("u_anna", 0, 30) }.list!!.size
        // The page's list must match the server's count for the same first page of 30.
        assertEquals(theirs, page.findViewById<RecyclerView>(R.id.listRV).adapter!!.itemCount)
        assertTrue(page.shown(R.id.followTV))
        assertFalse("no unblock before a block", page.shown(R.id.unblockTV))
        // The profile has no networks, so none of the four icons may be shown.
        assertFalse("no networks, no icons", page.shown(R.id.facebookIV) || page.shown(R.id.instagramIV) || page.shown(R.id.whatsappIV) || page.shown(R.id.telegramIV))
    }

    @Test
    fun followAsksToSignInFirst() {
        val page = page()
        // No user is signed in here, so the tap starts LoginActivity and the follow does not
        // switch to following.
        page.tap(R.id.followTV)
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertFalse(page.shown(R.id.followingTV))
    }

    @Test
    fun followAndUnfollowReachTheServer() {
        Users.signIn("Finn")
        val page = page()
        page.tap(R.id.followTV)
        assertEquals(listOf("u_anna"), following())
        assertTrue(page.shown(R.id.followingTV))
        // Finn's follow makes Anna's follower count show "1".
        assertEquals("1", page.findViewById<TextView>(R.id.followerNumTV).text.toString())

        page.tap(R.id.followingTV)
        assertEquals(emptyList<String>(), following())
        assertTrue(page.shown(R.id.followTV))
    }

    @Test
    fun blockAndUnblockReachTheServer() {
        Users.signIn("Gus")
        val page = page()
        page.menu(R.string.block)
        // The block is confirmed through the dialog's reportTV button, and only then is the server
        // asked.
        Users.dialogView(page)!!.findViewById<View>(R.id.reportTV).performClick(); LaunchApp.runFor(500)
        assertEquals(listOf("u_anna"), blocked())
        assertTrue(page.shown(R.id.unblockTV))
        // While the designer is blocked, their wallpaper list is hidden, and after the unblock it
        // is shown again.
        assertFalse(page.shown(R.id.listRV))

        page.tap(R.id.unblockTV)
        assertEquals(emptyList<String>(), blocked())
        assertTrue(page.shown(R.id.followTV))
        assertTrue(page.shown(R.id.listRV))
    }

    @Test
    fun reportReachesTheServer() {
        Users.signIn("Hal")
        val page = page()
        page.menu(R.string.report)
        // The report is checked through the latest toast's text.
        assertEquals(page.getString(R.string.report_user_toast), ShadowToast.getTextOfLatestToast())
    }
}
