package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoCardsBinding

/**
 * Holds a TwoCardsBinding; the item view is the binding's root.
 */
class AdLayoutHolder(
    val binding: TwoCardsBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
