/*
 * Tells the PieceDragStateListener that a drag ended, but only when something is dropped on the
 * view.
 */
package app.puzzle

import android.view.DragEvent
import android.view.View

class DragEndListener(private val onPieceDragStateListener: PieceDragStateListener) : View.OnDragListener {
    override fun onDrag(v: View?, event: DragEvent): Boolean {
        // Returning true for the start and the other listed events keeps this view receiving the
        // drag, and any other action returns false.
        return when (event.action) {
            DragEvent.ACTION_DROP -> {
                onPieceDragStateListener.onDragEnded()
                true
            }
            DragEvent.ACTION_DRAG_STARTED,
                DragEvent.ACTION_DRAG_LOCATION,
                DragEvent.ACTION_DRAG_ENDED,
                DragEvent.ACTION_DRAG_ENTERED,
                DragEvent.ACTION_DRAG_EXITED -> true
            else -> false
        }
    }
}
