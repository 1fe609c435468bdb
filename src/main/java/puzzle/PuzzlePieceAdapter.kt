/*
 * Shows each remaining puzzle piece as a fixed-size image in a RecyclerView. The first touch on a
 * piece becomes a selection and then a system drag. The clip also carries the piece tag as plain
 * text, so a drop target can identify the piece from the clip data as well as from the local
 * state.
 */
package puzzle

import android.annotation.SuppressLint
import android.content.ClipData
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.puzzle.PuzzlePiece
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * The tray of pieces still to place. Touching a piece selects it and starts dragging it, with the
 * piece's tag as the drag's local state.
 */
class PuzzlePieceAdapter(private val listener: PieceSelectListener) :
    RecyclerView.Adapter<PuzzlePieceAdapter.PieceHolder>() {

    /**
     * Only setData replaces this list, so the rows on screen and the list stay in step.
     */
    var pieces: List<PuzzlePiece> = emptyList()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<PuzzlePiece>) {
        pieces = list
        // Redraws every row, because the new list may differ at any position.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pieces.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PieceHolder {
        val res = parent.resources
        // The view is built in code, so no layout is inflated. Its size comes from the puzzle chip
        // dimensions.
        val imageView = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                res.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_width),
                res.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_height)
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return PieceHolder(imageView)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: PieceHolder, position: Int) {
        val piece = pieces[position]
        holder.imageView.setImageBitmap(piece.bitmap)
        // The listener uses the piece captured at bind time. A recycled holder gets a new listener
        // on its next bind.
        holder.imageView.setOnTouchListener { view, event ->
            if (event.action != MotionEvent.ACTION_DOWN) return@setOnTouchListener false
            // The listener hears of the selection, then of the drag start, before the system drag
            // begins.
            listener.onPieceSelected(piece.tag)
            listener.onDragStart()
            view.startDragAndDrop(
                ClipData.newPlainText("tag", piece.tag), View.DragShadowBuilder(view), piece.tag, 0
            )
            // Returning true claims the gesture at its first touch. Every other action returns
            // false above.
            true
        }
    }

    class PieceHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
