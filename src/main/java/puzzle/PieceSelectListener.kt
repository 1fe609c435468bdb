package puzzle

/** The puzzle tray's callbacks: a piece was picked up, and its drag began. */
interface PieceSelectListener {
    fun onPieceSelected(pieceTag: String)
    fun onDragStart()
}
