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
 * shows the chosen shape, scaled to fit the crop frame and centred in it, and shades what lies outside it.
 */
class ShapeOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The chosen shape as given. */
    var shapePath: Path? = null
        private set

    /** The shape scaled into the crop frame (this view when it lies in no crop view), as drawn. */
    val fittedPath: Path
        get() = Path().also { fit(it) }

    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val shade = Paint().apply { color = 0x99000000.toInt() }

    fun setShapePath(path: Path) {
        shapePath = path
        invalidate()
    }

    private fun fit(fitted: Path) {
        val shape = shapePath ?: return
        val frame = (parent as? UCropView)?.overlayView?.cropViewRect?.takeUnless { it.isEmpty }
            ?: RectF(0f, 0f, width.toFloat(), height.toFloat())
        if (frame.isEmpty) return
        val src = RectF().also { shape.computeBounds(it, true) }
        if (src.isEmpty) return
        val m = Matrix().apply { setRectToRect(src, frame, Matrix.ScaleToFit.CENTER) }
        shape.transform(m, fitted)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fittedPath = fittedPath
        if (fittedPath.isEmpty) return
        val outside = Path().apply {
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            op(fittedPath, Path.Op.DIFFERENCE)
        }
        canvas.drawPath(outside, shade)
        canvas.drawPath(fittedPath, line)
    }
}
