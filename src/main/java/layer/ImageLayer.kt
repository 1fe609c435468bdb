package layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.net.Uri
import android.view.MotionEvent
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * A bitmap the user moves, scales and turns. While active it shows a border, the delete icon on
 * the top-left corner and the handle on the bottom-right one: dragging the handle scales and turns
 * the image about its centre, tapping the delete icon asks the view to delete the active layer.
 */
open class ImageLayer(bitmap: Bitmap, config: DiyConfig) : Layer(config) {

    var bitmap: Bitmap = bitmap
        protected set

    /** The image's source, used to match the wallpaper's elements to this layer. */
    var uri: Uri? = null

    val matrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val points = FloatArray(8)
    private var placed = false
    // True when the last frame showed the handles, so a touch on them counts even though the view
    // clears the active layer before asking each layer.
    private var handlesShown = false
    private var mode = MODE_NONE
    private var lastX = 0f
    private var lastY = 0f

    override fun updateBounds(rect: RectF) {
        if (placed || rect.isEmpty) return
        placed = true
        // A new image starts centred, at most half the area's width or height.
        val scale = min(rect.width() * 0.5f / bitmap.width, rect.height() * 0.5f / bitmap.height)
        matrix.setScale(scale, scale)
        matrix.postTranslate(
            rect.centerX() - bitmap.width * scale * 0.5f,
            rect.centerY() - bitmap.height * scale * 0.5f
        )
    }

    /**
     * The four corners on screen as x,y pairs: top-left, top-right, bottom-right, bottom-left.
     */
    fun getPoints(): FloatArray {
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        val src = floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h)
        matrix.mapPoints(points, src)
        return points
    }

    override fun draw(canvas: Canvas) {
        if (!placed) updateBounds(config.targetRect)
        canvas.drawBitmap(bitmap, matrix, paint)
        handlesShown = selected
        if (!selected) return
        val p = getPoints()
        borderPaint.color = config.borderColor
        borderPaint.strokeWidth = config.borderWidth
        for (i in 0 until 4) {
            val j = (i + 1) % 4
            canvas.drawLine(p[i * 2], p[i * 2 + 1], p[j * 2], p[j * 2 + 1], borderPaint)
        }
        config.deleteBitmap?.let { drawIcon(canvas, it, p[0], p[1]) }
        config.handleBitmap?.let { drawIcon(canvas, it, p[4], p[5]) }
    }

    protected fun drawIcon(canvas: Canvas, icon: Bitmap, cx: Float, cy: Float) {
        canvas.drawBitmap(icon, cx - icon.width * 0.5f, cy - icon.height * 0.5f, null)
    }

    override fun onDown(e: MotionEvent): Boolean {
        val p = getPoints()
        lastX = e.x
        lastY = e.y
        mode = when {
            handlesShown && hitIcon(config.handleBitmap, p[4], p[5], e) -> MODE_HANDLE
            handlesShown && hitIcon(config.deleteBitmap, p[0], p[1], e) -> MODE_DELETE
            contains(p, e.x, e.y) -> MODE_MOVE
            else -> MODE_NONE
        }
        return mode != MODE_NONE
    }

    override fun onDrag(e: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        when (mode) {
            MODE_MOVE -> matrix.postTranslate(-distanceX, -distanceY)
            MODE_HANDLE -> {
                val p = getPoints()
                val cx = (p[0] + p[4]) * 0.5f
                val cy = (p[1] + p[5]) * 0.5f
                val before = hypot(lastX - cx, lastY - cy)
                val after = hypot(e.x - cx, e.y - cy)
                if (before > 0f && after > 0f) {
                    val scale = after / before
                    matrix.postScale(scale, scale, cx, cy)
                }
                val degrees = Math.toDegrees(
                    (atan2(e.y - cy, e.x - cx) - atan2(lastY - cy, lastX - cx)).toDouble()
                ).toFloat()
                matrix.postRotate(degrees, cx, cy)
            }
            else -> return false
        }
        lastX = e.x
        lastY = e.y
        return true
    }

    override fun onTap(e: MotionEvent) {
        if (mode == MODE_DELETE) {
            config.refreshListener?.onRefresh()
        }
        mode = MODE_NONE
    }

    private fun hitIcon(icon: Bitmap?, cx: Float, cy: Float, e: MotionEvent): Boolean {
        icon ?: return false
        val w = icon.width * 0.75f
        val h = icon.height * 0.75f
        return RectF(cx - w, cy - h, cx + w, cy + h).contains(e.x, e.y)
    }

    private fun contains(p: FloatArray, x: Float, y: Float): Boolean {
        val path = Path().apply {
            moveTo(p[0], p[1])
            lineTo(p[2], p[3])
            lineTo(p[4], p[5])
            lineTo(p[6], p[7])
            close()
        }
        val bounds = RectF()
        path.computeBounds(bounds, true)
        val region = Region()
        region.setPath(
            path,
            Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt() + 1, bounds.bottom.toInt() + 1)
        )
        return region.contains(x.toInt(), y.toInt())
    }

    companion object {
        const val MODE_NONE = 0
        const val MODE_MOVE = 1
        const val MODE_HANDLE = 2
        const val MODE_DELETE = 3
    }
}
