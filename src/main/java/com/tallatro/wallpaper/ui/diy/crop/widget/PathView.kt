/*
 * Keeps its own copy of a shape and redraws it on demand. setPath copies the given path and
 * invalidates the view. Each draw measures the copy's bounds, builds a matrix that centres and
 * scales it into the padded area, and fills the transformed result. A change of selection also
 * redraws, so the fill colour follows isSelected.
 */
package com.tallatro.wallpaper.ui.diy.crop.widget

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
 * A crop shape's thumbnail: draws the given path scaled to fit the view, keeping its proportions,
 * filled white, or in the accent colour while the item is selected.
 */
class PathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val path = Path()
    private val drawn = Path()
    private val bounds = RectF()
    private val matrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun setPath(path: Path) {
        // Path.set copies the contents, so later changes to the caller's path show only after
        // setPath is called again.
        this.path.set(path)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (path.isEmpty || width == 0 || height == 0) return
        path.computeBounds(bounds, true)
        // A shape with no width or no height, such as a straight line, would divide by zero in the
        // scale below, so nothing is drawn.
        if (bounds.width() <= 0f || bounds.height() <= 0f) return
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        // The smaller ratio keeps the whole shape visible: bounds of 200×100 in a 100×100 area
        // give 0.5, leaving 50 px of the height blank.
        val scale = minOf(w / bounds.width(), h / bounds.height())
        matrix.reset()
        // The order matters: move the shape's centre to the origin, scale about that point, then
        // move it to the middle of the padded area.
        matrix.postTranslate(-bounds.centerX(), -bounds.centerY())
        matrix.postScale(scale, scale)
        matrix.postTranslate(paddingLeft + w / 2, paddingTop + h / 2)
        // The result goes into drawn, so path keeps its own coordinates for the next draw.
        path.transform(matrix, drawn)
        paint.color = if (isSelected) Color.rgb(0xFF, 0xB3, 0x00) else Color.WHITE
        canvas.drawPath(drawn, paint)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }
}
