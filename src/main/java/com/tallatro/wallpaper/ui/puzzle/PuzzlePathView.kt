package com.tallatro.wallpaper.ui.puzzle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.tallatro.wallpaper.data.model.puzzle.PuzzleBitmap

/**
 * The puzzle board: draws every placed piece. A piece's cell starts at its offset, and its
 * bitmap covers [PuzzleBitmap.rect] measured from there. Callers add to [bitmaps], then
 * invalidate.
 */
class PuzzlePathView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val bitmaps: MutableList<PuzzleBitmap> = ArrayList()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val dst = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (piece in bitmaps) {
            if (piece.bitmap.isRecycled) continue
            val rect = piece.rect
            dst.set(
                (piece.offsetX + rect.left).toFloat(),
                (piece.offsetY + rect.top).toFloat(),
                (piece.offsetX + rect.right).toFloat(),
                (piece.offsetY + rect.bottom).toFloat()
            )
            canvas.drawBitmap(piece.bitmap, null, dst, paint)
        }
    }
}
