/*
 * Builds a WheelView of the years 1950 to 1960 without an activity and presets index 2 (1952) with
 * autoSelect off. It lays the wheel out 300 px wide and replays raw touch events. Only the ends of
 * drags report a selection. A 3.4-row upward drag lands on 1955, and a drag far past the top stops
 * at 1950.
 */
package com.tallatro.view.wheelview

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WheelViewTest {

    /**
     * Each event gets a new down time and the same x of 50, and is recycled after dispatch.
     */
    private fun touch(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, 50f, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun aDragSelectsTheRowItEndsNearestTheMiddle() {
        val wheel = WheelView(RuntimeEnvironment.getApplication())
        val years = (1950..1960).toList()
        wheel.setDataItems(years)
        // As the birthday dialog does: no report for the preset, then listen.
        wheel.autoSelect = false
        wheel.setSelectedIndex(index = 2, animate = false)
        val selected = ArrayList<Any>()
        wheel.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView, data: Any) {
                selected += data
            }
        })
        // Only the width is fixed; the wheel chooses its own height.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        wheel.layout(0, 0, 300, wheel.measuredHeight)
        // Assumes 44 dp rows: 44 px at density 1, 88 px at density 2.
        val rowHeight = 44 * wheel.resources.displayMetrics.density

        // Dragging up by 3.4 rows moves 3 rows further down the list.
        touch(wheel, MotionEvent.ACTION_DOWN, 200f)
        touch(wheel, MotionEvent.ACTION_MOVE, 200f - rowHeight * 2)
        // 3.4 rows rounds to 3 rows: from 1952, index 2 plus 3 gives index 5, which is 1955.
        touch(wheel, MotionEvent.ACTION_MOVE, 200f - rowHeight * 3.4f)
        touch(wheel, MotionEvent.ACTION_UP, 200f - rowHeight * 3.4f)
        assertEquals(listOf<Any>(1955), selected)

        // A drag past the top stops at the first row.
        touch(wheel, MotionEvent.ACTION_DOWN, 100f)
        // 20 rows down from index 5 would pass index 0, so the wheel stops at 1950.
        touch(wheel, MotionEvent.ACTION_MOVE, 100f + rowHeight * 20)
        touch(wheel, MotionEvent.ACTION_UP, 100f + rowHeight * 20)
        assertEquals(listOf<Any>(1955, 1950), selected)
    }
}
