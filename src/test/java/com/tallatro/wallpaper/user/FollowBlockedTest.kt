/*
 * Covers the follow lists and the blocked lists with Ivy signed in before each test. Each test
 * sets the server state first through Users.repository(), then opens FollowActivity or
 * BlockedActivity and searches the window's view tree for shown text. One test checks that tearing
 * down the follow page before its ad loads leaves no listener on the "follow_native_banner"
 * placement.
 */
package com.tallatro.wallpaper.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import app.user.blocked.BlockedWallpapersFragment
import com.google.android.material.tabs.TabLayout
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.ui.user.blacked.BlockedActivity
import com.tallatro.wallpaper.ui.user.follow.FollowActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.runBlocking
import com.tallatro.wallpaper.coins.AppState
import com.tallatro.wallpaper.coins.FreshApp
import app.ads2.AdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The follow lists (from the Me tab) and the blocked lists (from Settings). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FollowBlockedTest {
    @get:Rule
    val fresh = FreshApp()

    @Before
    fun setUp() {
        // Ivy is signed in before each test, so the server calls and both screens act for that
        // account.
        Users.signIn("Ivy")
    }

    /**
     * A depth-first search for the first shown TextView whose text equals the given text exactly.
     * It returns null if there is none.
     */
    private fun find(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Reads each tab's title from its custom view. The !! throws if a tab has no custom view.
     */
    private fun tabTitles(tabs: TabLayout) = (0 until tabs.tabCount).map {
        tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab_content).text.toString()
    }

    @Test
    fun followListsHaveTitledTabsAndShowWhoIsFollowed() {
        // The follow happens on the server before the screen opens, so the following tab loads
        // Anna.
        runBlocking { Users.repository().follow("u_anna") }
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(FollowActivity::class.java, Intent(app, FollowActivity::class.java)).setup().get()
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf(screen.getString(R.string.followers_text), screen.getString(R.string.following_text)), tabTitles(tabs))
        // Index 1 is the following tab, by the title order asserted just above.
        tabs.getTabAt(1)!!.select()
        LaunchApp.runFor(1500)
        assertTrue(find(screen.window.decorView, "Anna") != null)
    }

    @Test
    fun followPageOpenedBeforeItsAdLoadedLeavesNoListenerOnTheAd() {
        // Clearing the provider stands for an ad that has not loaded. The page is then taken
        // through the whole lifecycle to destroy before the listeners are counted.
        AdManager.adProviders.first { it.oid == "follow_native_banner" }.clear()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(FollowActivity::class.java, Intent(app, FollowActivity::class.java)).setup().pause().stop().destroy()
        assertEquals(0, AppState.adListeners("follow_native_banner"))
    }

    /** The Blocked screen as Settings opens it, on the given tab (0 wallpapers, 1 users), once loaded. */
    private fun openBlocked(tab: Int): BlockedActivity {
        val app = RuntimeEnvironment.getApplication()
        // Opens the screen with source "settings", selects the tab and runs 1500 ms so that tab's
        // list is loaded.
        val screen = Robolectric.buildActivity(BlockedActivity::class.java,
            Intent(app, BlockedActivity::class.java).putExtra("source", "settings")).setup().get()
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        LaunchApp.runFor(1500)
        return screen
    }

    @Test
    fun blockedUserIsListedAndUnblocked() {
        runBlocking { Users.repository().blockUser("u_boris") }
        val screen = openBlocked(tab = 1)
        val name = find(screen.window.decorView, "Boris")!!
        var row: View = name
        // Climbs from the name to the list's direct child, which is the row holding it.
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        // A row must be under a quarter of the window's height, so the name sits in a list item
        // and not a full page.
        assertTrue("a row, not a page", row.height < screen.window.decorView.height / 4)

        find(row, screen.getString(R.string.unblock))!!.performClick()
        LaunchApp.runFor(1000)
        assertEquals(emptyList<String>(), runBlocking { Users.repository().blockedUsers(0, 30) }.list.map { it.key })
        assertNull(find(screen.window.decorView, "Boris"))
        // Once the last blocked user is gone, the empty-list text takes the list's place.
        assertTrue(find(screen.window.decorView, screen.getString(R.string.blocked_users_empty)) != null)
    }

    @Test
    fun blockedWallpaperIsListedHalfTheListWide() {
        runBlocking { Users.repository().blockContent("w0001") }
        val screen = openBlocked(tab = 0)
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The inner width leaves out the padding. For example, with 700 px inside, the item must
        // be wider than 700 * 2 / 5 = 280 px.
        val inner = list.width - list.paddingLeft - list.paddingRight
        assertEquals(1, list.childCount)
        assertTrue("half the list: ${list.getChildAt(0).width} of $inner", list.getChildAt(0).width > inner * 2 / 5)

        // Unblocked on its detail page, which hands back that the blocked list changed.
        runBlocking { Users.repository().unblockContent("w0001") }
        // single() throws unless there is exactly one BlockedWallpapersFragment.
        val fragment = screen.supportFragmentManager.fragments.single { it is BlockedWallpapersFragment } as BlockedWallpapersFragment
        // The detail's result is fed straight to the fragment: RESULT_OK with blocked_changed set
        // to true, which makes the list reload from the server.
        fragment.handleActivityResult(ActivityResult(Activity.RESULT_OK, Intent().putExtra("blocked_changed", true)))
        LaunchApp.runFor(1500)
        assertEquals(0, list.childCount)
        assertTrue(find(screen.window.decorView, screen.getString(R.string.blocked_wallpapers_empty)) != null)
    }
}
