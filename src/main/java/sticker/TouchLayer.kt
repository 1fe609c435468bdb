/*
 * Touch callbacks for an editable layer: a hit test before a gesture, then scroll or tap handling,
 * then reset.
 */
package sticker

import android.view.MotionEvent

interface TouchLayer {
    fun handleTap(): Boolean
    fun hitTest(x: Float, y: Float): Boolean
    fun reset()
    fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float)
}
