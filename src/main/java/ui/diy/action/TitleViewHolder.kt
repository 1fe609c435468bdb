/*
 * Holds the title row; its binding is not kept, as nothing is bound to it.
 */
package ui.diy.action

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDiyActionTitleBinding

class TitleViewHolder(binding: ItemDiyActionTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
