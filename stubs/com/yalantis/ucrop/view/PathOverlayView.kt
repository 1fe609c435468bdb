package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Replacement for the path-crop overlay the app adds over the served uCrop (not served itself):
 * the finger draws a free path over the image; [crop] closes it and shades what lies outside.
 */
class PathOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Called when the path is closed (confirm) or dropped (cancel). */
    interface PathStateChangedListener {
        fun onConfirm()
        fun onCancel()
    }

    val path = Path()

    /** Whether anything has been drawn. */
    @JvmField
    var hasPath = false

    /** Whether the path has been closed by [crop]. */
    @JvmField
    var f = false

    /** Drawing mode: true draws straight segments between touches, false follows the finger. */
    @JvmField
    var g = false

    private var listener: PathStateChangedListener? = null
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val shade = Paint().apply { color = 0x99000000.toInt() }

    fun setPathStateChangedListener(listener: PathStateChangedListener?) {
        this.listener = listener
    }

    fun clearPath() {
        path.reset()
        hasPath = false
        f = false
        invalidate()
    }

    fun resetPath() {
        clearPath()
        listener?.onCancel()
    }

    fun crop() {
        if (!hasPath) return
        path.close()
        f = true
        invalidate()
        listener?.onConfirm()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (f) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (!hasPath) {
                path.moveTo(event.x, event.y)
                hasPath = true
            } else if (g) path.lineTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> if (!g) path.lineTo(event.x, event.y)
            else -> return true
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (f) {
            val outside = Path().apply {
                addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
                op(path, Path.Op.DIFFERENCE)
            }
            canvas.drawPath(outside, shade)
        }
        if (hasPath) canvas.drawPath(path, line)
    }
}
