package com.tallatro.wallpaper.ui.puzzle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.tallatro.wallpaper.data.model.puzzle.CoordItem
import com.tallatro.wallpaper.data.model.puzzle.PieceCoord
import com.tallatro.wallpaper.data.model.puzzle.PuzzleBitmap

/**
 * The puzzle board: the picture's grid ([coord], rows x cols cells), fitted into the view with the
 * picture's aspect and centred. It draws every placed piece ([bitmaps]) in its cell and, while a
 * hint is shown, where the [hint] piece goes. Callers add to [bitmaps], then invalidate.
 */
class PuzzlePathView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val bitmaps: MutableList<PuzzleBitmap> = ArrayList()

    /** The grid the picture was cut into; null until the cutter is done. */
    var coord: PieceCoord? = null
        set(value) {
            field = value
            invalidate()
        }

    /** The piece whose place a hint shows; it stops showing once the piece is placed. */
    var hint: CoordItem? = null
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply { alpha = 110 }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = Color.rgb(0xB0, 0xA8, 0xC8)
    }
    private val hintBorder = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.rgb(0xFF, 0x98, 0x00)
    }
    private val dst = RectF()

    /** The board's area in the view: the picture's aspect, as large as fits, centred. */
    fun boardRect(out: RectF = RectF()): RectF {
        val first = coord?.items?.firstOrNull()
        val rows = coord?.rows ?: 0
        val cols = coord?.cols ?: 0
        if (first == null || rows == 0 || cols == 0 || width == 0 || height == 0) return out.apply { setEmpty() }
        val pictureWidth = first.bitmap.width.toFloat() * cols
        val pictureHeight = first.bitmap.height.toFloat() * rows
        val scale = minOf(width / pictureWidth, height / pictureHeight)
        val w = pictureWidth * scale
        val h = pictureHeight * scale
        val left = (width - w) / 2
        val top = (height - h) / 2
        return out.apply { set(left, top, left + w, top + h) }
    }

    /** The cell of [row], [col] in view coordinates. */
    fun cellRect(row: Int, col: Int, out: RectF = RectF()): RectF {
        val board = boardRect(out)
        val c = coord ?: return board
        if (board.isEmpty) return board
        val cw = board.width() / c.cols
        val ch = board.height() / c.rows
        val left = board.left + col * cw
        val top = board.top + row * ch
        return out.apply { set(left, top, left + cw, top + ch) }
    }

    /** The piece that belongs at the point [x], [y] of this view, or null off the board. */
    fun itemAt(x: Float, y: Float): CoordItem? {
        val c = coord ?: return null
        val board = boardRect()
        if (board.isEmpty || !board.contains(x, y)) return null
        val col = ((x - board.left) / (board.width() / c.cols)).toInt().coerceIn(0, c.cols - 1)
        val row = ((y - board.top) / (board.height() / c.rows)).toInt().coerceIn(0, c.rows - 1)
        return c.items.firstOrNull { it.row == row && it.col == col }
    }

    /** Where [tag]'s piece belongs. */
    fun itemOf(tag: String): CoordItem? = coord?.items?.firstOrNull { it.tag == tag }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val c = coord ?: return
        if (boardRect(dst).isEmpty) return
        canvas.drawRect(dst, gridPaint)
        for (item in c.items) canvas.drawRect(cellRect(item.row, item.col, dst), gridPaint)
        for (piece in bitmaps) {
            if (piece.bitmap.isRecycled) continue
            canvas.drawBitmap(piece.bitmap, null, cellRect(piece.row, piece.col, dst), paint)
        }
        val h = hint ?: return
        if (bitmaps.any { it.row == h.row && it.col == h.col } || h.bitmap.isRecycled) return
        cellRect(h.row, h.col, dst)
        canvas.drawBitmap(h.bitmap, null, dst, hintPaint)
        canvas.drawRect(dst, hintBorder)
    }
}
