package com.tallatro.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A paging banner that loops. The adapter is expected to give its real items plus one extra page
 * at each end when it has more than one item (page 0 shows the last item, page count-1 the first,
 * as app.banner.BannerAdapter does with loopMode 2); landing on an extra page jumps without
 * animation to the real page it shows. While started it moves to the next page every
 * [LOOP_INTERVAL] ms.
 */
class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val LOOP_INTERVAL = 3000L
    }

    private val pager = ViewPager2(context)
    private var started = false

    private val loopTask = object : Runnable {
        override fun run() {
            val count = pager.adapter?.itemCount ?: 0
            if (started && count > 1) {
                pager.setCurrentItem(pager.currentItem + 1, true)
                postDelayed(this, LOOP_INTERVAL)
            }
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = resetPosition()
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = pager.adapter
        set(value) {
            pager.adapter?.unregisterAdapterDataObserver(dataObserver)
            @Suppress("UNCHECKED_CAST")
            pager.adapter = value as RecyclerView.Adapter<RecyclerView.ViewHolder>?
            value?.registerAdapterDataObserver(dataObserver)
            resetPosition()
        }

    init {
        addView(pager, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (pager.scrollState == ViewPager2.SCROLL_STATE_IDLE) wrapPosition()
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> wrapPosition()
                    // A drag by the user holds the loop until the page settles.
                    ViewPager2.SCROLL_STATE_DRAGGING -> removeCallbacks(loopTask)
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE && started) {
                    removeCallbacks(loopTask)
                    postDelayed(loopTask, LOOP_INTERVAL)
                }
            }
        })
    }

    /** Starts moving to the next page every [LOOP_INTERVAL] ms. */
    fun start() {
        started = true
        removeCallbacks(loopTask)
        postDelayed(loopTask, LOOP_INTERVAL)
    }

    /** Stops the automatic paging. */
    fun stop() {
        started = false
        removeCallbacks(loopTask)
    }

    private fun resetPosition() {
        val count = pager.adapter?.itemCount ?: 0
        if (count > 1) pager.setCurrentItem(1, false)
    }

    private fun wrapPosition() {
        val count = pager.adapter?.itemCount ?: 0
        if (count <= 1) return
        when (pager.currentItem) {
            0 -> pager.setCurrentItem(count - 2, false)
            count - 1 -> pager.setCurrentItem(1, false)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(loopTask)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (started) start()
    }
}
