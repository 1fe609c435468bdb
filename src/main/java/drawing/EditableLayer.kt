package drawing

import android.graphics.Canvas

/**
 * A layer of the photo maker that the user can move, scale and turn. getPoints holds its four
 * corners as x,y pairs: top-left, top-right, bottom-right, bottom-left.
 */
interface EditableLayer {
    fun scale(f: Float)

    fun getPoints(): FloatArray

    fun isInteractive(): Boolean

    fun rotate(deg: Float, cx: Float, cy: Float)

    fun translate(dx: Float, dy: Float)

    /**
     * Called with the maker's size; the first call places the layer.
     */
    fun resize(width: Int, height: Int)

    /**
     * Mode 0 draws the layer with its decorations, other modes only the content.
     */
    fun draw(canvas: Canvas, mode: Int)
}
