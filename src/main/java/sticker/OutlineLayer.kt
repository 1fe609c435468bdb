/*
 * Draws the wrapped layer and then, in mode 0 only, strokes an outline through its four corner
 * points.
 */
package sticker

import android.graphics.Canvas
import android.graphics.Paint
import drawing.EditableLayer

class OutlineLayer(layer: EditableLayer, color: Int, width: Float) : LayerWrapper(layer) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        this.strokeWidth = width
        style = Paint.Style.STROKE
    }

    override fun draw(canvas: Canvas, mode: Int) {
        super.draw(canvas, mode)
        // In any other mode, only the wrapped layer is drawn.
        if (mode != 0) return

        val points = getPoints()
        // The edges join points 0 to 3 in order and close back to 0, so getPoints must return at
        // least eight values.
        canvas.drawLine(points[0], points[1], points[2], points[3], paint)
        canvas.drawLine(points[2], points[3], points[4], points[5], paint)
        canvas.drawLine(points[4], points[5], points[6], points[7], paint)
        canvas.drawLine(points[6], points[7], points[0], points[1], paint)
    }
}
