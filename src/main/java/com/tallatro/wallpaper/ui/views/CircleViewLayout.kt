/*
 * Clips the children to a circle that is rebuilt on each size change and, while the flag is set,
 * draws the ring after the clip is lifted.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame that cuts its children to a circle and can draw a ring around them (the selected or
 * loading mark of a gravity element).
 */
class CircleViewLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val strokeWidth = 2 * resources.displayMetrics.density
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.rgb(0xFF, 0xB3, 0x00)
        strokeWidth = this@CircleViewLayout.strokeWidth
    }
    private val clipPath = Path()
    private var strokeVisible = false

    init {
        setWillNotDraw(false)
    }

    fun setStrokeVisible(visible: Boolean) {
        // Redraws only when the flag actually changes.
        if (strokeVisible != visible) {
            strokeVisible = visible
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        // The circle is centred and as wide as the shorter side, e.g. a 100x60 view gets radius
        // 30.
        clipPath.addCircle(w / 2f, h / 2f, minOf(w, h) / 2f, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        // Before the first size change the path is empty, so children draw unclipped.
        if (!clipPath.isEmpty) canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        // The ring is drawn after the restore so the circular clip does not cut it.
        canvas.restoreToCount(save)
        if (strokeVisible) {
            // The radius is inset by half the stroke so the ring's outer edge meets the view's
            // edge, e.g. at density 2 the stroke is 4 px and a 100 px view gets radius 48.
            canvas.drawCircle(width / 2f, height / 2f, (minOf(width, height) - strokeWidth) / 2f, strokePaint)
        }
    }
}
