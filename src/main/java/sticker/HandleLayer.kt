/*
 * Wraps an outlined layer and adds delete, rotate and scale icons at three of its corners, turning
 * touches on them into edits. The corner points come from getPoints as x,y pairs: delete uses 0
 * and 1, rotate uses 2 and 3, and scale uses 4 and 5. hitTest sets one mode flag, onScroll acts on
 * that mode or else translates, handleTap deletes, and reset must clear the flags between
 * gestures.
 */
package sticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class HandleLayer(
    layer: OutlineLayer,
    val deleteIcon: Bitmap?,
    val rotateIcon: Bitmap?,
    val scaleIcon: Bitmap?,
    val onDelete: () -> Unit
) : LayerWrapper(layer), TouchLayer {

    /**
     * These flags stay set after hitTest until reset() is called.
     */
    var scaling = false
    var rotating = false
    var deleting = false

    override fun handleTap(): Boolean {
        if (deleting) {
            onDelete()
        }
        return deleting
    }

    override fun hitTest(x: Float, y: Float): Boolean {
        val points = getPoints()
        // Checked in this order, so where icons overlap, scale wins over rotate and rotate wins
        // over delete.
        when {
            hitTestIcon(points[4], points[5], scaleIcon, x, y) -> scaling = true
            hitTestIcon(points[2], points[3], rotateIcon, x, y) -> rotating = true
            hitTestIcon(points[0], points[1], deleteIcon, x, y) -> deleting = true
        }
        return scaling || rotating || deleting
    }

    override fun reset() {
        scaling = false
        rotating = false
        deleting = false
    }

    override fun draw(canvas: Canvas, mode: Int) {
        super.draw(canvas, mode)
        val points = getPoints()
        deleteIcon?.let { drawIcon(canvas, points[0], points[1], it) }
        rotateIcon?.let { drawIcon(canvas, points[2], points[3], it) }
        scaleIcon?.let { drawIcon(canvas, points[4], points[5], it) }
    }

    fun drawIcon(canvas: Canvas, cx: Float, cy: Float, bitmap: Bitmap) {
        canvas.drawBitmap(
            bitmap,
            cx - bitmap.width * 0.5f,
            cy - bitmap.height * 0.5f,
            null
        )
    }

    fun hitTestIcon(
        cx: Float,
        cy: Float,
        bitmap: Bitmap?,
        x: Float,
        y: Float
    ): Boolean {
        if (null == bitmap) {
            return false
        }
        // The box reaches 0.75 of the icon size on each side of the centre, so a 40px icon is hit
        // anywhere in a 60px square.
        val threshold = 0.75f
        val w = bitmap.width * threshold
        val h = bitmap.height * threshold
        val rect = RectF(cx - w, cy - h, cx + w, cy + h)
        return rect.contains(x, y)
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) {
        val pt = getPoints()
        when {
            scaling -> {
                // The scale is the finger's distance from corner 0 divided by the diagonal from
                // corner 0 to corner 2: with a diagonal of 100 and the finger 120 away, scale gets
                // 1.2.
                val l1 = sqrt((pt[4] - pt[0]).toDouble().pow(2).toFloat() + (pt[5] - pt[1]).toDouble().pow(2).toFloat())
                val l2 = sqrt((pt[0] - e2.x).toDouble().pow(2).toFloat() + (pt[1] - e2.y).toDouble().pow(2).toFloat())
                val scale = l2 / l1
                layer.scale(scale)
            }
            rotating -> {
                // The rotation centre is the midpoint of the diagonal between corners 0 and 2.
                val cx = (pt[0] + pt[4]) / 2f
                val cy = (pt[1] + pt[5]) / 2f
                // The rotation is the angle from the centre to the finger minus the angle from the
                // centre to the rotate handle.
                val a1 = Math.toDegrees(atan2((cy - pt[3]).toDouble(), (cx - pt[2]).toDouble())).toFloat() % 360
                val a2 = Math.toDegrees(atan2((cy - e2.y).toDouble(), (cx - e2.x).toDouble())).toFloat() % 360
                var deg = a2 - a1
                // Wraps the result into -180..180: with a1 = 170 and a2 = -170, deg starts at -340
                // and becomes 20.
                if (deg < -180) {
                    deg += 360f
                } else if (deg > 180) {
                    deg -= 360f
                }
                layer.rotate(deg, cx, cy)
            }
            else -> {
                // GestureDetector gives distance as previous minus current position, so it is
                // negated to move with the finger.
                layer.translate(-distanceX, -distanceY)
            }
        }
    }
}
