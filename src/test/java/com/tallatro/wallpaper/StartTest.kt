package com.tallatro.wallpaper

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.ui.main.MainActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start: the launcher activity, through the consent dialog, reaches the main screen, whose home feed shows the server's wallpapers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    @Test
    fun launcherReachesMainScreenWithTheServersFeed() {
        val server = LaunchApp.startServer()
        try {
            val main = LaunchApp.startApp()
            assertTrue(main is MainActivity)
            LaunchApp.runFor(2000)
            val feed = main.findViewById<RecyclerView>(R.id.wallpapersRecyclerView)
            // "Popular" is the title of the first home section in the server's data; its wallpapers follow it.
            assertTrue(texts(feed).contains("Popular"))
            assertTrue(feed.adapter!!.itemCount > 20)
        } finally {
            server.stop()
        }
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())
}
