package com.tallatro.view.banner

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tallatro.view.banner.util.BannerLifecycleAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BannerViewTest {

    /** Three real items as the feed's banner adapter gives them: one extra page at each end. */
    private class LoopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 3 + 2
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    @Test
    fun pagesWhileItsOwnerIsStartedAndLoopsOverTheEnds() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val banner = BannerView(activity)
        activity.setContentView(banner, ViewGroup.LayoutParams(400, 200))
        banner.adapter = LoopAdapter()
        activity.lifecycle.addObserver(BannerLifecycleAdapter(activity, banner))
        val pager = banner.getChildAt(0) as ViewPager2
        val looper = shadowOf(Looper.getMainLooper())

        // The first real item is shown first.
        assertEquals(1, pager.currentItem)

        // Nothing moves before the owner starts.
        looper.idleFor(Duration.ofMillis(BannerView.LOOP_INTERVAL * 2))
        assertEquals(1, pager.currentItem)

        controller.start().resume().visible()
        looper.idleFor(Duration.ofMillis(BannerView.LOOP_INTERVAL + 1000))
        assertEquals(2, pager.currentItem)

        // Landing on the extra page after the last item shows the first one again.
        pager.setCurrentItem(4, false)
        looper.idle()
        assertEquals(1, pager.currentItem)
        // And the one before the first item shows the last one.
        pager.setCurrentItem(0, false)
        looper.idle()
        assertEquals(3, pager.currentItem)

        // A stopped owner stops the paging.
        controller.pause().stop()
        looper.idleFor(Duration.ofMillis(BannerView.LOOP_INTERVAL * 3))
        assertEquals(3, pager.currentItem)
    }
}
