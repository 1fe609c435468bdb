/*
 * Callbacks for puzzle piece drags: a tagged drag, the end of a drag and a piece drop.
 */
package app.puzzle

import com.tallatro.wallpaper.data.model.puzzle.CoordItem

interface PieceDragStateListener {
    fun onTagDragged(tag: String)
    fun onDragEnded()
    fun onPieceDropped(item: CoordItem)
}
