package com.tallatro.wallpaper.data.model.puzzle

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * The grid a puzzle picture was cut into.
 */
class PieceCoord {
    var rows: Int = 0
    var cols: Int = 0
    val items: MutableList<CoordItem> = ArrayList()
}

/**
 * One piece of the picture as the tray shows it; [tag] names it.
 */
data class PuzzlePiece(
    val tag: String,
    val bitmap: Bitmap,
    val row: Int,
    val col: Int,
)

/**
 * Where one piece belongs on the board: its cell, its bitmap, the offset of the bitmap within
 * the cell ([rect]) and which sides have tabs ([mode], gravities).
 */
data class CoordItem(
    val tag: String,
    val bitmap: Bitmap,
    val row: Int,
    val col: Int,
    val rect: Rect,
    val offsetX: Int,
    val offsetY: Int,
    val mode: Int,
    val horizontalGravity: Int,
    val verticalGravity: Int,
)

/**
 * A piece placed on the board, drawn at its cell.
 */
data class PuzzleBitmap(
    val offsetX: Int,
    val offsetY: Int,
    val rect: Rect,
    val bitmap: Bitmap,
    val mode: Int,
    val row: Int,
    val col: Int,
    val horizontalGravity: Int,
    val verticalGravity: Int,
)
