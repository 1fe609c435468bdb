/*
 * Backs a RecyclerView of gravity thumbnails from a mutable items list whose select and loading
 * flags decide how each row looks. Selecting a position marks that one item both selected and
 * loading, then redraws every row. The loading ring stays until a caller clears the flag, through
 * clearLoadingState or directly. Rows load thumbUrl with Glide and fall back to a fixed drawable,
 * and taps go to clickListener with the item and its position. View holders are built by checking
 * each child id of item_customize_element before wrapping the views in the binding.
 */
package app.customize.gravity

import app.ads.AdUtils
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import callbacks.IndexedConsumer
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.customize.CustomizeGravity
import com.tallatro.wallpaper.ui.views.CircleViewLayout
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.ItemCustomizeElementBinding

class GravityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers change this list directly and must call a notify method afterwards, because the
     * adapter does not observe it.
     */
    val items: ArrayList<CustomizeGravity> = ArrayList()
    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    var clickListener: IndexedConsumer<CustomizeGravity>? = null

    /**
     * First item with select set, or null; right after selectPosition at most one item is
     * selected.
     */
    val selectedGravity: CustomizeGravity?
        get() = items.firstOrNull { it.select }

    /**
     * Index of the first selected item, or -1 when none is; for example, select flags [false,
     * true, true] give 1.
     */
    val selectedPosition: Int
        get() {
            var position = -1
            for ((i, current) in items.withIndex()) {
                if (current.select) {
                    position = i
                    break
                }
            }
            return position
        }

    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(position: Int) {
        // Each item's flags are overwritten. An out-of-range position such as -1 clears select and
        // loading on every item.
        for ((i, current) in items.withIndex()) {
            current.select = i == position
            current.loading = i == position
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GravityViewHolder
        val item = items[position]
        item?.let {
            Glide.with(holder.binding.root.context)
                .load(it.thumbUrl)
                .placeholder(R.drawable.ic_gravity_element)
                .error(R.drawable.ic_gravity_element)
                .into(holder.binding.ivThumb)

            // ivSelect marks an unlocked item, whether or not it is selected.
            if (it.unlocked) {
                AdUtils.showView(holder.binding.ivSelect)
            } else {
                holder.binding.ivSelect.visibility = View.GONE
            }
            // While loading, the stroke moves from viewLayout to loadingAlpha, so a loading item
            // shows no selection ring on viewLayout.
            if (it.loading) {
                AdUtils.showView(holder.binding.loadingBar)
                AdUtils.showView(holder.binding.loadingAlpha)
                holder.binding.loadingAlpha.setStrokeVisible(true)
                holder.binding.viewLayout.setStrokeVisible(false)
            } else {
                holder.binding.loadingBar.visibility = View.GONE
                holder.binding.loadingAlpha.visibility = View.GONE
                holder.binding.loadingAlpha.setStrokeVisible(false)
                // Outside loading, the ring on viewLayout follows the item's select flag.
                holder.binding.viewLayout.setStrokeVisible(it.select)
            }
        }
        // Captures the position at bind time; if items shift without a rebind, the listener
        // receives the old index.
        holder.itemView.setOnClickListener { clickListener?.acceptIndexed(item, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_customize_element, parent, false)
        // Tracks the id of the child view being looked up, for the error message
        var missingId = R.id.ivSelect
        // Ids are checked in order; the first null from findChildViewById throws with that id, e.g. a
        // layout lacking loadingBar reports R.id.loadingBar.
        val ivSelect: AppCompatImageView? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivSelect)
        if (ivSelect != null) {
            missingId = R.id.ivThumb
            val ivThumb: AppCompatImageView? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivThumb)
            if (ivThumb != null) {
                missingId = R.id.loadingAlpha
                val loadingAlpha: CircleViewLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.loadingAlpha)
                if (loadingAlpha != null) {
                    missingId = R.id.loadingBar
                    val loadingBar: ProgressBar? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.loadingBar)
                    if (loadingBar != null) {
                        missingId = R.id.viewLayout
                        val viewLayout: CircleViewLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.viewLayout)
                        if (viewLayout != null) {
                            val binding = ItemCustomizeElementBinding(
                                view as FrameLayout,
                                ivSelect,
                                ivThumb,
                                loadingAlpha,
                                loadingBar,
                                viewLayout
                            )
                            return GravityViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = items.size

    /**
     * The view type comes from each item, but onCreateViewHolder ignores viewType and always
     * builds the same holder.
     */
    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    companion object {

        @SuppressLint("NotifyDataSetChanged")
        fun clearLoadingState(adapter: GravityAdapter) {
            for (item in adapter.items) {
                item.loading = false
            }
            adapter.notifyDataSetChanged()
        }
    }
}
