/*
 * Cuts the picture at imgUrl into a shuffled grid of puzzle pieces. start launches the work on the
 * given scope. The bitmap is decoded and the piece coordinates are built on Dispatchers.IO. The
 * pieces and the grid size then go to onPiecesReady. imgUrl and originImageView must be set before
 * start, and rows, cols and the callbacks are read while it runs.
 */
package app.puzzle.cuter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.tallatro.wallpaper.data.model.puzzle.PieceCoord
import com.tallatro.wallpaper.data.model.puzzle.PuzzlePiece

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PuzzleImageCuter(
    compatActivity: AppCompatActivity,
    private val scope: CoroutineScope
) {
    /**
     * Keeps the application context, not the activity itself.
     */
    private val context: Context = compatActivity.applicationContext
    var imgUrl = ""
    var originImageView: ImageView? = null
    var rows = 6//拼图行数
        set(value) {
            field = value
        }
    var cols = 3//拼图列数
        set(value) {
            field = value
        }

    var onPiecesReady: ((List<PuzzlePiece>, PieceCoord) -> Unit)? = null
    var onFailure: (() -> Unit)? = null

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }
    /**
     * Copies the black fill and then draws with SRC_IN, so a source image survives only where the
     * destination is already opaque, such as a filled piece shape.
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        set(fillPaint)
        this.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = ContextCompat.getColor(compatActivity, R.color.puzzle_piece_border_color)
        strokeWidth = 2f
        style = Paint.Style.STROKE
    }
    private var pieceRadius: Int
    private var pieceWidth: Int
    private var pieceMargin: Int
    private var pieceHeight: Int
    private var pieceHorizontalSize: Int
    private var pieceVerticalSize: Int

    /**
     * Piece sizes come from dimension resources and are already converted to whole pixels.
     */
    init {
        compatActivity.resources.run {
            pieceRadius = getDimensionPixelSize(R.dimen.puzzle_path_view_radius)
            pieceWidth = getDimensionPixelSize(R.dimen.puzzle_chip_child_view_width)
            pieceMargin = getDimensionPixelSize(R.dimen.puzzle_chip_child_view_margin_value)
            pieceHeight = getDimensionPixelSize(R.dimen.puzzle_chip_child_view_height)
            pieceHorizontalSize =
                getDimensionPixelSize(R.dimen.puzzle_chip_child_view_horizontal_size)
            pieceVerticalSize =
                getDimensionPixelSize(R.dimen.puzzle_chip_child_view_vertical_size)
        }
    }

    /** Cuts the picture on the cutter's scope: onPiecesReady gets the pieces, or onFailure runs. */
    fun start() = scope.launch { StartCuterContinuation(this@PuzzleImageCuter)() }

    @Throws
    internal suspend fun startCuter() {
        if (imgUrl.isEmpty()) {
            throw IllegalArgumentException("imgUrl is empty")
        }

        if (originImageView == null) {
            throw IllegalArgumentException("originImageView is null")
        }
        // A null decode result becomes an exception, which StartCuterContinuation turns into
        // onFailure.
        val bitmap: Bitmap =
            withContext(Dispatchers.IO, DecodeBitmapCoroutine(this, imgUrl))
                ?: throw IllegalArgumentException("bitmap fail")
        // This runs back on the scope's dispatcher after the IO switch, so the view is touched off
        // the IO thread.
        originImageView?.setImageBitmap(bitmap)

        // Values out of range fall back to the defaults, not to the nearest bound: rows = 25 gives
        // 6, and cols = 12 gives 3.
        val randomRows = if (rows in 4..20) rows else 6
        val randomCols = if (cols in 3..10) cols else 3
        val puzzlePieces = ArrayList<PuzzlePiece>(randomRows * randomCols)
        val pieceCoord = PieceCoord().also { coord ->
            coord.rows = randomRows
            coord.cols = randomCols
        }

        // Fills puzzlePieces and pieceCoord in place. Both lists are read only after this returns.
        withContext(Dispatchers.IO,
            BuildPieceCoordsCoroutine(
                randomRows, randomCols, this, puzzlePieces, pieceCoord
            )
        )

        // Only the list order is randomised. pieceCoord keeps the grid layout.
        puzzlePieces.shuffle()
        onPiecesReady?.invoke(puzzlePieces, pieceCoord)
    }
}
