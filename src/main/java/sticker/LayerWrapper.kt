/*
 * Forwards every EditableLayer call to a wrapped layer, so wrappers can be stacked. Only draw and
 * isInteractive can be overridden. Transform calls always reach the inner layer unchanged.
 */
package sticker

import android.graphics.Canvas
import drawing.EditableLayer

open class LayerWrapper(val layer: EditableLayer) : EditableLayer {

    /**
     * Read once at construction, so later changes inside the wrapped layer are not seen here.
     */
    val touchable: Boolean = layer.isInteractive()

    final override fun scale(f: Float) {
        layer.scale(f)
    }

    final override fun getPoints(): FloatArray {
        return layer.getPoints()
    }

    override fun isInteractive(): Boolean = touchable

    final override fun rotate(deg: Float, cx: Float, cy: Float) {
        layer.rotate(deg, cx, cy)
    }

    final override fun translate(dx: Float, dy: Float) {
        layer.translate(dx, dy)
    }

    final override fun resize(width: Int, height: Int) {
        layer.resize(width, height)
    }

    override fun draw(canvas: Canvas, mode: Int) {
        layer.draw(canvas, mode)
    }
}
