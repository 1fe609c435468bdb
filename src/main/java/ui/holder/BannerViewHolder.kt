/*
 * ViewHolder that only exposes a CategorySquareItemBinding for its adapter to bind.
 */
package ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategorySquareItemBinding

class BannerViewHolder(
    val binding: CategorySquareItemBinding
) : RecyclerView.ViewHolder(
    binding.root
) {

    companion object

}
