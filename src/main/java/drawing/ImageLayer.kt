package drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.widget.ImageView
import kotlin.math.max

/**
 * A picture in the photo maker. The first resize places it by its scale type: CENTER_CROP covers
 * the maker, FIT_XY fills it, any other type fits it inside the maker kept radius away from the
 * edges (radius is half a corner icon, so the icons stay on screen).
 */
class ImageLayer(
    val source: Bitmap?,
    val scaleType: ImageView.ScaleType,
    val radius: Float
) : EditableLayer {

    private val matrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val points = FloatArray(8)
    private var placed = false

    override fun scale(f: Float) {
        // Corner 0 stays where it is, so the opposite corner follows the finger.
        val p = getPoints()
        matrix.postScale(f, f, p[0], p[1])
    }

    override fun getPoints(): FloatArray {
        val w = (source?.width ?: 0).toFloat()
        val h = (source?.height ?: 0).toFloat()
        matrix.mapPoints(points, floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h))
        return points
    }

    override fun isInteractive(): Boolean = true

    override fun rotate(deg: Float, cx: Float, cy: Float) {
        matrix.postRotate(deg, cx, cy)
    }

    override fun translate(dx: Float, dy: Float) {
        matrix.postTranslate(dx, dy)
    }

    override fun resize(width: Int, height: Int) {
        val bitmap = source ?: return
        if (placed || width <= 0 || height <= 0) return
        placed = true
        val src = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> {
                val s = max(width / src.width(), height / src.height())
                matrix.setScale(s, s)
                matrix.postTranslate((width - src.width() * s) * 0.5f, (height - src.height() * s) * 0.5f)
            }
            ImageView.ScaleType.FIT_XY ->
                matrix.setRectToRect(src, RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.FILL)
            else -> {
                val dst = RectF(radius, radius, width - radius, height - radius)
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
            }
        }
    }

    override fun draw(canvas: Canvas, mode: Int) {
        source?.let { canvas.drawBitmap(it, matrix, paint) }
    }
}
