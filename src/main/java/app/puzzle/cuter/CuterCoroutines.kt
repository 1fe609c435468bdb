package app.puzzle.cuter

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.puzzle.CoordItem
import com.tallatro.wallpaper.data.model.puzzle.PieceCoord
import com.tallatro.wallpaper.data.model.puzzle.PuzzlePiece
import kotlinx.coroutines.CoroutineScope

/** Loads the puzzle picture from [url] (blocking, so run it on IO); null when it can't be had. */
class DecodeBitmapCoroutine(
    private val cuter: PuzzleImageCuter,
    private val url: String
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? = try {
        Glide.with(WallpaperApplication.instance).asBitmap().load(url).submit().get()
    } catch (e: Exception) {
        null
    }
}

/**
 * Cuts the picture the cutter shows into [rows] x [cols] cells: one tray piece and one board cell
 * per cell, both tagged "row_col".
 */
class BuildPieceCoordsCoroutine(
    private val rows: Int,
    private val cols: Int,
    private val cuter: PuzzleImageCuter,
    private val pieces: MutableList<PuzzlePiece>,
    private val pieceCoord: PieceCoord
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = (cuter.originImageView?.drawable as? BitmapDrawable)?.bitmap
            ?: throw IllegalArgumentException("bitmap fail")
        val cellWidth = bitmap.width / cols
        val cellHeight = bitmap.height / rows
        for (row in 0 until rows) {
            for (col in 0 until cols) {
                val tag = "${row}_$col"
                val left = col * cellWidth
                val top = row * cellHeight
                val piece = Bitmap.createBitmap(bitmap, left, top, cellWidth, cellHeight)
                pieces.add(PuzzlePiece(tag, piece, row, col))
                pieceCoord.items.add(
                    CoordItem(tag, piece, row, col, Rect(left, top, left + cellWidth, top + cellHeight), left, top, 0, 0, 0)
                )
            }
        }
    }
}
