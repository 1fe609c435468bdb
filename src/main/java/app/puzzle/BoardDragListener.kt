package app.puzzle

import android.view.DragEvent
import android.view.View
import com.tallatro.wallpaper.ui.puzzle.PuzzlePathView

/**
 * The board's drop target. A piece dragged from the tray carries its tag as the drag's local
 * state: dropped on the cell it belongs to, it is reported placed (onPieceDropped); dropped on any
 * other cell, it is a miss (onTagDragged). A drag that ends dropped nowhere brings the piece back
 * to the tray (onDragEnded).
 */
class BoardDragListener(
    private val board: PuzzlePathView,
    private val listener: PieceDragStateListener,
) : View.OnDragListener {
    override fun onDrag(v: View?, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DROP -> {
                val tag = event.localState as? String ?: return false
                val item = board.itemAt(event.x, event.y)
                if (item != null && item.tag == tag) listener.onPieceDropped(item) else listener.onTagDragged(tag)
            }
            DragEvent.ACTION_DRAG_ENDED -> if (!event.result) listener.onDragEnded()
        }
        return true
    }
}
