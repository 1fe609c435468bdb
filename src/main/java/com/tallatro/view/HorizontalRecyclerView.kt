/*
 * The list claims each gesture at touch down by telling its parent not to intercept. It hands the
 * gesture back once the finger has moved vertically past the touch slop and further than sideways,
 * and always hands it back when the gesture ends. Every event still reaches RecyclerView's own
 * dispatch.
 */
package com.tallatro.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A horizontal list that sits inside vertical scrolling content: a sideways drag keeps the
 * touch for this list, an up or down drag is left to the parent.
 */
class HorizontalRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    init {
        if (layoutManager == null) {
            // A layout manager given through XML attributes is kept; only a missing one gets the
            // horizontal default.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                val dy = abs(ev.y - downY)
                // With a touch slop of 8, a move of dx 5 and dy 20 releases the parent, while dx
                // 30 and dy 20 keeps the touch here.
                if (dy > touchSlop && dy > dx) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
