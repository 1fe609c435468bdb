/*
 * The clip circle is computed once per size change from the area inside the padding, and every
 * draw is clipped to it. For example, a 200 by 100 view with 10 px padding on every side gives a
 * content area of 180 by 80, a centre at (100, 50) and a radius of 40.
 */
package com.tallatro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that shows its picture cut to the largest circle centred in the view.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val contentW = w - paddingLeft - paddingRight
        val contentH = h - paddingTop - paddingBottom
        clipPath.reset()
        clipPath.addCircle(
            paddingLeft + contentW / 2f,
            paddingTop + contentH / 2f,
            minOf(contentW, contentH) / 2f,
            Path.Direction.CW
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Before the first size change the path has no circle, so the picture is drawn unclipped.
        if (clipPath.isEmpty) {
            super.onDraw(canvas)
            return
        }
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
