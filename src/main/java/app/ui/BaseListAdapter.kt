/*
 * Adapts a list of Multiple items to a RecyclerView: each item's viewType picks the holder type,
 * subclasses create and bind the holders, and an optional click listener is wired as each holder
 * is created.
 */
package app.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.Multiple

abstract class BaseListAdapter :
    ListAdapter<Multiple, RecyclerView.ViewHolder>(DiffCallbacks.diffCallback.value) {

    var itemClickListener: ItemClickListener2? = null

    abstract fun createItemView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: Multiple)

    @SuppressLint("NotifyDataSetChanged")
    final override fun submitList(list: List<Multiple>?) {
        super.submitList(list)
        // Forces a full rebind of all rows on every submit, even when the diff finds nothing
        // changed.
        notifyDataSetChanged()
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindItem(holder, position, getMultipleAt(position))
    }

    final override fun getItemViewType(position: Int): Int {
        return getMultipleAt(position).viewType
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh = createItemView(parent, viewType)
        // itemClickListener must be set before holders are created, because holders made earlier
        // get no click handler.
        itemClickListener?.let {
            vh.itemView.setOnClickListener { _ ->
                val position = vh.absoluteAdapterPosition
                it.onItemClick(vh, position)
            }
        }
        return vh
    }

    fun getMultipleAt(position: Int): Multiple {
        return super.getItem(position)
    }

}
