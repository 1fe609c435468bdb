package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Replacement for the shape-crop overlay the app adds over the served uCrop (not served itself):
 * shows the chosen shape, scaled to fit the view and centred, and shades what lies outside it.
 */
class ShapeOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The chosen shape as given. */
    var shapePath: Path? = null
        private set

    /** The shape scaled into this view, as drawn. */
    val fittedPath = Path()

    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val shade = Paint().apply { color = 0x99000000.toInt() }

    fun setShapePath(path: Path) {
        shapePath = path
        fit()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    private fun fit() {
        fittedPath.reset()
        val shape = shapePath ?: return
        if (width == 0 || height == 0) return
        val src = RectF().also { shape.computeBounds(it, true) }
        if (src.isEmpty) return
        val m = Matrix().apply { setRectToRect(src, RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER) }
        shape.transform(m, fittedPath)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (fittedPath.isEmpty) return
        val outside = Path().apply {
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            op(fittedPath, Path.Op.DIFFERENCE)
        }
        canvas.drawPath(outside, shade)
        canvas.drawPath(fittedPath, line)
    }
}
