/*
 * ViewHolder that only exposes a CategorySectionItemBinding for its adapter to bind.
 */
package ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategorySectionItemBinding

class CardViewHolder(
    val binding: CategorySectionItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object

}
