package layer

import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent

/**
 * One layer of the make view. The view draws layers bottom to top, hands a touch to the topmost
 * layer whose onDown takes it and then sends that layer the drags and the tap.
 */
abstract class Layer(val config: DiyConfig) {

    /**
     * Whether this layer is the make view's active one; only it shows its border and handles.
     */
    protected var selected: Boolean = false

    fun setActive(active: Boolean) {
        selected = active
    }

    fun isActive(): Boolean = selected

    abstract fun updateBounds(rect: RectF)

    abstract fun draw(canvas: Canvas)

    abstract fun onDown(e: MotionEvent): Boolean

    abstract fun onDrag(e: MotionEvent, distanceX: Float, distanceY: Float): Boolean

    abstract fun onTap(e: MotionEvent)
}
