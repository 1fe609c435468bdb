/*
 * Shows a list of ChargeItem entries as thumbnail cells with overlay icons. onCreateViewHolder
 * inflates item_charge and wires its five child views into a ProgressIconsBinding by hand.
 * onBindViewHolder loads the thumbnail with Glide and sets each overlay's visibility from the
 * item's flags. Each view holder forwards taps to onItemClick with its current adapter position.
 */
package app.charge.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ProgressIconsBinding
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.charge.ChargeItem
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

open class ChargeAdapter : RecyclerView.Adapter<ChargeAdapter.ChargeViewHolder>() {

    /**
     * Read directly by getItemCount and onBindViewHolder; the adapter does not observe this list,
     * so whoever changes it has to notify the adapter.
     */
    val items = ArrayList<ChargeItem>()

    /**
     * The base version throws, so tap handling depends on a subclass overriding this method.
     */
    open fun onItemClick(position: Int) {
        throw NullPointerException()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChargeViewHolder, position: Int) {
        val item = items[position]
        // The INTERNAL item gets a bundled drawable with no placeholder, while every other item
        // loads its thumbUrl with a placeholder shown until the load finishes.
        if (item == ChargeItem.INTERNAL) {
            Glide.with(holder.itemView.context)
                .load(R.drawable.ic_internal_charge)
                .into(holder.binding.thumbIV)
        } else {
            Glide.with(holder.itemView.context)
                .load(item.thumbUrl)
                .placeholder(R.drawable.ic_charge_placeholder)
                .into(holder.binding.thumbIV)
        }
        // Every flag sets VISIBLE or GONE explicitly on each bind, because recycled holders would
        // otherwise keep the previous item's overlays.
        holder.binding.selectedIV.visibility = if (item.selected) View.VISIBLE else View.GONE
        holder.binding.unlockedIV.visibility = if (item.unlocked) View.VISIBLE else View.GONE
        // One flag, loading, drives both loadingIV and loadingBar.
        holder.binding.loadingIV.visibility = if (item.loading) View.VISIBLE else View.GONE
        holder.binding.loadingBar.visibility = if (item.loading) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_charge, parent, false)
        // 逐个查找子 View，缺失时报告对应的 ID
        var missingId = R.id.loadingBar
        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
        if (loadingBar != null) {
            missingId = R.id.loadingIV
            val loadingIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.loadingIV)
            if (loadingIV != null) {
                missingId = R.id.selectedIV
                val selectedIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.selectedIV)
                if (selectedIV != null) {
                    missingId = R.id.thumbIV
                    val thumbIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.thumbIV)
                    if (thumbIV != null) {
                        missingId = R.id.unlockedIV
                        val unlockedIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.unlockedIV)
                        if (unlockedIV != null) {
                            // The cast requires the layout's root to be a FrameLayout, otherwise
                            // it throws ClassCastException.
                            val binding = ProgressIconsBinding(
                                view as FrameLayout, loadingBar, loadingIV, selectedIV, thumbIV, unlockedIV
                            )
                            return ChargeViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Declared inner so that the listener can reach the adapter's onItemClick; it is set once in
     * init, and adapterPosition is read at click time, so a reused holder reports its current
     * position.
     */
    inner class ChargeViewHolder(val binding: ProgressIconsBinding) :
        RecyclerView.ViewHolder(binding.rootFrame) {
        init {
            itemView.setOnClickListener {
                onItemClick(adapterPosition)
            }
        }
    }


}
