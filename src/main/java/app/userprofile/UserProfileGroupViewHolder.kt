/*
 * Each card holder builds its nested vertical list once, in init, and keeps one childAdapter for
 * every card it is bound to. Binding a card means refilling childAdapter.profiles and notifying
 * it.
 */
package app.userprofile

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.EdgeSpacingDecoration
import databinding.ItemUserProfileGroupBinding

/** A card of profile rows; its rows are shown by [childAdapter], spaced by [ProfileSpacing]. */
class UserProfileGroupViewHolder(val binding: ItemUserProfileGroupBinding) : RecyclerView.ViewHolder(binding.root) {

    val childAdapter = UserProfileChildAdapter()

    init {
        // The triple is unpacked in the order first, last, middle and handed to
        // EdgeSpacingDecoration in that same order.
        val (first, last, middle) = ProfileSpacing.getItemSpacing()
        binding.recyclerList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerList.addItemDecoration(EdgeSpacingDecoration(first, last, middle))
        binding.recyclerList.adapter = childAdapter
    }
}
