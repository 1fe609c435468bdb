/*
 * Starts MainActivity under Robolectric against a fresh app server for each test. It checks what
 * the home feed, toolbar, shortcut row, promotion row, banners, category tab and puzzle tab show,
 * and which screens their taps start. main() builds the activity and pumps 1.5 s so the first page
 * has loaded. started() removes the next started intent from an activity's shadow, so each
 * assertion reads the intent its own tap produced. The repository holder is cleared both before
 * and after each test, so no screen keeps a repository tied to another test's server.
 */
package com.tallatro.wallpaper.feed

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coins.CoinManager
import appserver.AppServer
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.category.Category
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wallpaper.util.RepositoryHolder

/**
 * The main screen's home feed, categories and puzzle tab, started as the launcher starts
 * MainActivity, against the app's server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeFeedTest {

    private lateinit var server: AppServer

    @Before
    fun setUp() {
        // Cleared here too, so the first screen of this test builds its repository against the
        // server started next.
        RepositoryHolder.repository = null
        server = LaunchApp.startServer()
    }

    @After
    fun tearDown() {
        // The repository the screens kept names this server: later tests build their own.
        RepositoryHolder.repository = null
        server.stop()
    }

    private fun main(extras: Intent.() -> Unit = {}): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // extras is applied to the launch intent, for example to pass select_main_tab.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).apply(extras))
            .setup().get()
        LaunchApp.runFor(1500)
        return main
    }

    private fun feed(main: Activity): RecyclerView = main.findViewById(R.id.wallpapersRecyclerView)

    private fun wallpaperCount(rv: RecyclerView): Int =
        (rv.adapter as ListAdapter<*, *>).currentList.count { it is Wallpaper || it is ItemWallpaper }

    /**
     * Each call removes the intent it returns, so two taps in a row each read their own.
     */
    private fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity

    private fun all(v: View): List<View> =
        listOf(v) + (if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList())

    private inline fun <reified T : View> descendants(v: View): List<T> = all(v).filterIsInstance<T>()

    private fun clickText(root: View, text: String) {
        var v: View? = descendants<TextView>(root).first { it.text.toString() == text }
        // Walks up from the first TextView with exactly this text to the nearest ancestor that has
        // a click listener. first throws if no such text is shown.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    @Test
    fun feedShowsTheServersWallpapersAndLoadsTheNextPageAtTheEnd() {
        val rv = feed(main())
        // The home page has 40 wallpapers; the server answers 30 a page.
        assertEquals(30, wallpaperCount(rv))
        // Scrolling to the last item asks for the next page, and the server's remaining 10 bring
        // the total from 30 to 40.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        LaunchApp.runFor(1500)
        assertEquals(40, wallpaperCount(rv))
    }

    @Test
    fun toolbarShowsTheBalanceAndOpensCoinsCenterAndSubscribe() {
        val main = main()
        // The check compares against CoinManager's own value rather than a fixed number, since the
        // starting balance is not set here.
        CoinManager.addBalance(25)
        LaunchApp.runFor(100)
        assertEquals(CoinManager.getBalanceValue().toString(), main.findViewById<TextView>(R.id.coinsBalanceTV).text.toString())
        main.findViewById<View>(R.id.flCoinAction).performClick()
        assertEquals(CoinsCenterActivity::class.java.name, started(main).component!!.className)
        main.findViewById<View>(R.id.vipIV).performClick()
        val subscribe = started(main)
        assertEquals(SubscribeActivity::class.java.name, subscribe.component!!.className)
        assertEquals("main", subscribe.getStringExtra("source"))
    }

    @Test
    fun shortcutRowShowsItsFourEntriesAndEachOpensItsScreen() {
        val main = main()
        val rv = feed(main)
        val entries = listOf(R.id.ll_coin, R.id.ll_lucky, R.id.ll_diy, R.id.ll_premium).map { rv.findViewById<View>(it) }
        // Takes each entry's x position on screen; four different values mean the entries sit side
        // by side rather than stacked.
        val lefts = entries.map { e -> IntArray(2).also { e.getLocationOnScreen(it) }[0] }
        assertTrue(entries.all { it.isShown && it.width > 0 })
        assertEquals(4, lefts.distinct().size)
        // The icons are clicked, not the rows. The intent of each click is read before the next
        // click.
        val targets = listOf(R.id.ivCoin, R.id.ivLucky, R.id.ivDiy, R.id.ivPremium).map { id ->
            rv.findViewById<View>(id).performClick()
            started(main).component!!.className
        }
        assertEquals(
            listOf(CoinsCenterActivity::class.java.name, LuckyActivity::class.java.name, DiyActionActivity::class.java.name,
                SubscribeActivity::class.java.name),
            targets
        )
    }

    @Test
    fun promotionRowShowsTheFallbackItemsAndOpensTheirLinks() {
        val rv = feed(main())
        val promotions = descendants<RecyclerView>(rv).first { it.id == R.id.recyclerView }
        // The row shows the 3 fallback entries, one of them titled "Gravity Games".
        assertEquals(3, promotions.adapter!!.itemCount)
        assertTrue(descendants<TextView>(promotions).any { it.text.toString() == "Gravity Games" })
        promotions.getChildAt(1).performClick()
        // The link is started through the application context, so it is read from the
        // application's shadow, not the activity's.
        val link = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("com.android.chrome", link.`package`)
    }

    @Test
    fun bannerImagesAreLoadedFromTheAppServer() {
        val rv = feed(main())
        // An extra second lets the banner images load after the feed appears.
        LaunchApp.runFor(1000)
        val images = descendants<ImageView>(rv).filter { it.id == R.id.iv_banner_image }
        assertTrue(images.isNotEmpty())
        // A failed load leaves the error colour; a loaded banner holds the picture.
        assertTrue(images.all { it.drawable != null && it.drawable !is ColorDrawable })
    }

    @Test
    fun categoriesListTheServersCategoriesAndOpenTheirWallpapers() {
        val main = main()
        main.findViewById<View>(R.id.navigation_category).performClick()
        LaunchApp.runFor(1500)
        val categories = main.findViewById<RecyclerView>(R.id.categoriesRV)
        // containsAll checks neither order nor extra categories.
        assertTrue(descendants<TextView>(categories).map { it.text.toString() }
            .containsAll(listOf("Nature", "Anime", "Cars", "Space", "Abstract", "Animals")))
        clickText(categories, "Anime")
        val intent = started(main)
        // The list shows "Anime", while the Category handed on carries the key "anime".
        assertEquals("anime", (intent.getParcelableExtra<Category>("CATEGORY"))!!.key)
        val content = Robolectric.buildActivity(CategoryContentActivity::class.java, intent).setup().get()
        LaunchApp.runFor(1500)
        val list = content.findViewById<RecyclerView>(R.id.listRV)
        // The anime category lists 9 wallpapers, and its first image is w0001.
        assertEquals(9, wallpaperCount(list))
        descendants<ImageView>(list).first { it.id == R.id.imageView }.performClick()
        val detail = started(content)
        assertEquals(WallpaperDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("w0001", detail.getStringExtra("wallpaper_key"))
    }

    @Test
    fun puzzleTabStaysShownFromTheLaunchExtraAndOpensTheDetail() {
        // select_main_tab 3 selects the puzzle tab. The extra 500 ms checks that the tab stays
        // selected after startup.
        val main = main { putExtra("select_main_tab", 3) }
        LaunchApp.runFor(500)
        val fm = main.supportFragmentManager
        assertTrue(fm.findFragmentByTag("Puzzle_Fragment")!!.isVisible)
        assertFalse(fm.findFragmentByTag("Home_Fragment")!!.isVisible)
        // The puzzle list is looked up from the puzzle fragment's own view, because the home
        // fragment's list has the same id.
        val list = fm.findFragmentByTag("Puzzle_Fragment")!!.requireView().findViewById<RecyclerView>(R.id.wallpapersRecyclerView)
        assertEquals(7, wallpaperCount(list))
        descendants<ImageView>(list).first { it.id == R.id.imageView }.performClick()
        val detail = started(main)
        assertEquals(WallpaperDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("pz001", detail.getStringExtra("wallpaper_key"))
    }
}
