/*
 * Wraps the inflated menu item binding so that DiyMenuAdapter can set each row's text and icon.
 */
package diy.edit

import androidx.recyclerview.widget.RecyclerView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.databinding.ItemDiyEditMenuBinding

class DiyMenuViewHolder(val binding: ItemDiyEditMenuBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
