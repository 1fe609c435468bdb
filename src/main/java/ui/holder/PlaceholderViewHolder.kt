/*
 * ViewHolder that only exposes a CategoryCircleItemBinding for its adapter to bind.
 */
package ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryCircleItemBinding

class PlaceholderViewHolder(
    val binding: CategoryCircleItemBinding
) : RecyclerView.ViewHolder(
    binding.root
) {

    companion object

}
