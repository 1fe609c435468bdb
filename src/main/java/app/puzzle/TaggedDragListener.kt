/*
 * When something is dropped on the view, reports the fixed tag "default_tag" to the
 * PieceDragStateListener.
 */
package app.puzzle

import android.view.DragEvent
import android.view.View

class TaggedDragListener(private val onPieceDragStateListener: PieceDragStateListener) : View.OnDragListener {
    override fun onDrag(v: View?, event: DragEvent): Boolean {
        // Returning true for the start and the other listed events keeps this view receiving the
        // drag, and unlisted actions return false.
        return when (event.action) {
            DragEvent.ACTION_DROP -> {
                onPieceDragStateListener.onTagDragged("default_tag")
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
