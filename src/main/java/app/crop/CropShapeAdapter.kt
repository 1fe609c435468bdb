package app.crop

import android.graphics.Path
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * Binds a list of shape paths into selectable list items. Exactly one item view is tracked as
 * selected, and the listener is told only when a tap changes the selection.
 */
class CropShapeAdapter(private val listener: OnPathSelectedListener) :
    RecyclerView.Adapter<ShapeViewHolder>() {

    /**
     * The list is public and filled from outside. Nothing here calls notifyDataSetChanged, so the
     * caller must trigger a refresh after changing it.
     */
    val paths = arrayListOf<Path>()
    /**
     * Holds the item view currently marked as selected. While it is null, the next bound item
     * becomes selected.
     */
    private var selectedView: View? = null

    override fun onBindViewHolder(holder: ShapeViewHolder, position: Int) {
        val path = paths[position]
        // Only the first bind after construction runs this branch, so the first item bound starts
        // selected without notifying the listener.
        if (selectedView == null) {
            selectedView = holder.itemView
            selectedView?.setSelected(true)
        }
        holder.pathView.setPath(path)
        holder.itemView.setOnClickListener {
            // Tapping the item that is already selected does nothing. Any other tap clears the old
            // view, marks the new one and reports that row's path.
            if (it != selectedView) {
                selectedView?.setSelected(false)
                it.isSelected = true
                selectedView = it
                listener.onPathSelected(path)
            }
        }
    }

    override fun getItemCount(): Int {
        return paths.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_crop_shape, parent, false)
        return ShapeViewHolder(v)
    }

    interface OnPathSelectedListener {
        fun onPathSelected(path: Path)
    }
}
