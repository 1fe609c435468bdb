/*
 * Shows each DiyMenu as its text with its drawable placed above it. A single click listener per
 * holder looks up the holder's current adapter position at click time and passes that menu to
 * onItemClickListener. Callers fill menus directly, and the listener is cleared when the adapter
 * is detached.
 */
package diy.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.diy.DiyMenu
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.databinding.ItemDiyEditMenuBinding

class DiyMenuAdapter : RecyclerView.Adapter<DiyMenuViewHolder>() {
    val menus = arrayListOf<DiyMenu>()

    var onItemClickListener: ((menu: DiyMenu) -> Unit)? = null

    private inner class MenuItemClickListener(val holder: RecyclerView.ViewHolder) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // The position is read at click time rather than bind time, so moved items still map
            // to the right menu; clicks during removal give NO_POSITION and are ignored.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            onItemClickListener?.invoke(menus[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiyMenuViewHolder {
        val viewHolder = DiyMenuViewHolder(
            ItemDiyEditMenuBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        viewHolder.itemView.setOnClickListener(MenuItemClickListener(viewHolder))
        return viewHolder
    }

    override fun getItemCount() = menus.size

    override fun onBindViewHolder(holder: DiyMenuViewHolder, position: Int) {
        val menu = this.menus[position]
        with(holder.binding) {
            tvMenu.text = menu.text
            tvMenu.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                menu.srcCompat,
                null,
                null
            )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing the listener drops the caller's lambda; after reattaching, it must be set
        // again.
        onItemClickListener = null
    }
}
