/*
 * Callbacks for a drag tagged with a string, and for its end.
 */
package app.puzzle

interface DragCallback {
    fun onDragTagged(tag: String)
    fun onDragFinished()
}
