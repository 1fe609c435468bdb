package app.holder

import androidx.recyclerview.widget.RecyclerView
import databinding.TextBinding

/**
 * Holds a TextBinding; the item view is the binding's root.
 */
class AdTextHolder(
    val binding: TextBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
