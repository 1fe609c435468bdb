/*
 * Holds an action row and keeps its binding so the adapter can set background, text and icon.
 */
package ui.diy.action

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDiyActionBinding

class ItemViewHolder(val binding: ItemDiyActionBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
