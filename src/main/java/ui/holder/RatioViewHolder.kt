/*
 * ViewHolder for CategoryRectItemBinding that applies the given ratio to ratioLayout once, when
 * the holder is built, and keeps it for every row it shows.
 */
package ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryRectItemBinding

class RatioViewHolder(
    val binding: CategoryRectItemBinding,
    ratio: Float
) : RecyclerView.ViewHolder(
    binding.root
) {

    init {
        binding.ratioLayout.setRatio(ratio)
    }

    companion object

}
