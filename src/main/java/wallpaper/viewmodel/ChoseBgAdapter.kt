/*
 * Shows a list of Multiple items as fixed-height tiles built in code, with no layout files. View
 * type 2 becomes a center-cropped ImageView filled by Glide, and any other type becomes a "+" text
 * tile. setData replaces the whole list, and clicks reach listener with the holder's position at
 * the moment of the click.
 */
package wallpaper.viewmodel

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ItemClickListener2
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.diy.ImageItem

/** The DIY background grid: the gallery tile, then the background images, each a tall tile. */
class ChoseBgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds its own copy: setData copies the entries, so later changes to the caller's list don't
     * show until the next setData.
     */
    private val items = mutableListOf<Multiple>()

    var listener: ItemClickListener2? = null

    fun setData(data: MutableList<Multiple>) {
        items.clear()
        items.addAll(data)
        // Refreshes everything with no diff, so every visible tile rebinds and its image loads
        // again.
        notifyDataSetChanged()
    }

    /**
     * Returns null for a position out of range, while getItemViewType and onBindViewHolder index
     * directly and would throw.
     */
    fun getItem(position: Int): Multiple? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // 180 dp in pixels: at density 2.0 a tile is 360 px tall, and its width fills the column.
        val height = (parent.resources.displayMetrics.density * 180).toInt()
        val view: View = if (viewType == 2) {
            ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        } else {
            TextView(context).apply {
                text = "+"
                textSize = 32f
                gravity = Gravity.CENTER
                setTextColor(Color.DKGRAY)
            }
        }
        // Margins are raw pixels, not dp, so the gap looks smaller on denser screens.
        view.setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xEE))
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply {
            setMargins(4, 4, 4, 4)
        }
        val holder = object : RecyclerView.ViewHolder(view) {}
        view.setOnClickListener {
            // Read at click time because a recycled holder moves between positions; NO_POSITION
            // during a pending update drops the click.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) listener?.onItemClick(holder, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        // Both checks are needed: an ImageItem in a text tile, or another item in an image tile,
        // binds nothing.
        if (item is ImageItem && view is ImageView) {
            // Uses the thumbnail, or the full url when thumbUrl is empty.
            Glide.with(view).load(item.thumbUrl.ifEmpty { item.url }).into(view)
        }
    }
}
