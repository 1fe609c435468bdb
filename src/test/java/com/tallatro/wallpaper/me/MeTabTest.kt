/*
 * Opens the Me tab of MainActivity under Robolectric with the FreshApp rule. It checks the liked
 * group's cards and the see-more link into MyWallpaperActivity, then the header's taps both signed
 * out and signed in. meTab() dismisses any dialog the start shows, taps the Me navigation item and
 * waits for the list to load. row() scrolls the outer list one position at a time, because a
 * RecyclerView only has child views for rows currently on screen.
 */
package com.tallatro.wallpaper.me

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import com.tallatro.wallpaper.ui.user.login.LoginActivity
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity
import com.tallatro.wallpaper.user.Users
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.runBlocking
import com.tallatro.wallpaper.coins.FreshApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.UserSession

/** The Me tab of the main screen: its wallpaper groups and its header's taps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MeTabTest {
    @get:Rule
    val fresh = FreshApp()

    /** The main screen as the splash starts it, on the Me tab. */
    private fun meTab(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Passes an explicit null "destination" extra, as the splash does.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("destination", null as String?)).setup().get()
        LaunchApp.runFor(300)
        // Any dialog the start put up is dismissed before the tab is tapped.
        ShadowDialog.getLatestDialog()?.dismiss()
        main.findViewById<View>(R.id.navigation_me).performClick()
        LaunchApp.runFor(1500)
        return main
    }

    private fun row(list: RecyclerView, title: String): View {
        for (i in 0 until list.adapter!!.itemCount) {
            // Scrolls to each position in turn, then searches the attached rows for the group
            // whose tv_title matches.
            list.scrollToPosition(i); LaunchApp.runFor(50)
            for (c in 0 until list.childCount) {
                val child = list.getChildAt(c)
                if (child.findViewById<android.widget.TextView>(R.id.tv_title)?.text == title) return child
            }
        }
        // Reached only when no row in the list has the title.
        throw AssertionError("no group $title")
    }

    @Test
    fun groupsShowTheirWallpapersAndSeeMoreOpensTheirTab() {
        runBlocking {
            // Two liked wallpapers are saved before the screen opens, so the group loads them on
            // its first pass.
            Users.repository().saveLocalLikedWallpaper(Users.wallpaper("w0001"))
            Users.repository().saveLocalLikedWallpaper(Users.wallpaper("w0002"))
        }
        val main = meTab()
        val list = main.findViewById<RecyclerView>(R.id.recycler_list)
        assertTrue("the list shows once loaded", list.isShown)
        assertEquals(View.GONE, main.findViewById<View>(R.id.loading_view).visibility)

        val liked = row(list, main.getString(R.string.my_wallpaper_liked))
        val cards = liked.findViewById<RecyclerView>(R.id.recycler_list)
        assertEquals("two liked wallpapers and the add tile", 3, cards.adapter!!.itemCount)
        assertEquals("all of them side by side", 3, cards.childCount)

        liked.findViewById<View>(R.id.tv_see_more).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MyWallpaperActivity::class.java.name, opened.component!!.className)
        assertEquals("Liked", opened.getStringExtra("my_wallpaper_select"))

        val history = Robolectric.buildActivity(MyWallpaperActivity::class.java, opened).setup().get()
        LaunchApp.runFor(1500)
        // ViewPager2's FragmentStateAdapter tags its pages "f" plus the item id, so "f2" is the
        // page with id 2, the Liked tab here.
        val likedPage = history.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
        assertEquals("the liked tab lists both", 2, likedPage.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals("and hides its empty page", View.GONE, likedPage.findViewById<View>(R.id.emptyPageLayout).visibility)
    }

    @Test
    fun headerTapsReachTheirScreens() {
        val main = meTab()
        fun tap(id: Int): String? {
            // tap clicks the view, waits 100 ms and returns the started screen's class name, or
            // null if nothing was started.
            main.findViewById<View>(id).performClick(); LaunchApp.runFor(100)
            return shadowOf(main).nextStartedActivity?.component?.className
        }
        assertEquals("signed out, the user area asks to sign in", LoginActivity::class.java.name, tap(R.id.ll_user))
        assertEquals(CoinsCenterActivity::class.java.name, tap(R.id.ll_coin_group))
        assertEquals(SubscribeActivity::class.java.name, tap(R.id.ll_vip_group))

        Users.signIn("Mia")
        // Setting loginState is what lets the header see the sign-in. The wait lets it redraw and
        // show the edit icon.
        UserSession.loginState.value = true
        LaunchApp.runFor(1500)
        assertTrue(main.findViewById<View>(R.id.iv_user_edit).isShown)
        assertEquals(UserProfileActivity::class.java.name, tap(R.id.iv_user_edit))
        assertEquals("signed in, the user area opens the profile", UserProfileActivity::class.java.name, tap(R.id.ll_user))
    }
}
