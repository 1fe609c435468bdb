package setas

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSetWpSuccessHeaderBinding

/**
 * The header row of the set-as success list; its text is fixed by the layout, so the adapter binds
 * nothing to it.
 */
class SetWpSuccessHeaderViewHolder(val binding: ItemSetWpSuccessHeaderBinding) : RecyclerView.ViewHolder(binding.root)
