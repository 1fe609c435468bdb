/*
 * Opens SetWpSuccessActivity directly, with the stored state a detail's set would leave, and waits
 * for its list to fill from the test server. It then checks the header and section texts, that a
 * wallpaper card opens its detail and that the history button opens the saved list. Each check
 * reads the page's next started activity, which consumes it.
 */
package com.tallatro.wallpaper.setas

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.KeyValueStore
import wallpaper.util.RepositoryHolder

/**
 * The set-success page as the detail opens it: the server's "more" wallpapers under the header,
 * each opening its detail; the history button opens the saved wallpapers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SetSuccessPageTest {

    private lateinit var server: AppServer

    @Before
    fun start() {
        server = LaunchApp.startServer()
        // The app's one repository belongs to the app run that built it (MainActivity drops it too).
        RepositoryHolder.repository = null
    }

    @After
    fun stop() = server.stop()

    @Test
    fun moreWallpapersOpenTheirDetailAndHistoryOpensTheSavedList() {
        val app = RuntimeEnvironment.getApplication()
        // Both values are put in the store before the page starts; an empty follow-up type means
        // the page runs no follow-up.
        KeyValueStore.put("wallpaper_args", WallpaperArgs("home", null))
        KeyValueStore.put("rate_follow_type", "")
        val intent = Intent(app, SetWpSuccessActivity::class.java).putExtra("set_success_type", -1)
        val page = Robolectric.buildActivity(SetWpSuccessActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_list)
        val end = System.currentTimeMillis() + 10_000
        // Waits until the adapter holds at least 10 items or 10 s pass; this loop does not fail by
        // itself, the asserts after it do.
        while (list.adapter!!.itemCount < 10 && System.currentTimeMillis() < end) LaunchApp.runFor(50)
        // An extra 300 ms lets the RecyclerView lay out its children before they are searched.
        LaunchApp.runFor(300)
        // texts reads only laid-out child views, so the header and the section title must both be
        // on screen.
        assertTrue(texts(list).containsAll(listOf(app.getString(R.string.set_success_header), "More wallpapers")))

        // The first laid-out child that has an imageView is taken as a wallpaper card; rows
        // without one are skipped.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.imageView) != null }
        card.findViewById<View>(R.id.imageView).performClick()
        val detail = shadowOf(page).nextStartedActivity
        assertEquals(WallpaperDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("w0021", detail.getStringExtra("wallpaper_key"))

        page.findViewById<View>(R.id.btn_history).performClick()
        val history = shadowOf(page).nextStartedActivity
        assertEquals(MyWallpaperActivity::class.java.name, history.component!!.className)
        // The history screen is opened on its Saved selection.
        assertEquals("Saved", history.getStringExtra("my_wallpaper_select"))
    }

    /**
     * Collects, depth first and in child order, the text of every TextView under v; other views
     * add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())
}
