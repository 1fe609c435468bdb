/*
 * Holds a DoubleCardBinding; the holder's item view is its firstCard.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DoubleCardBinding

class PromotionChildViewHolder(val binding: DoubleCardBinding) : RecyclerView.ViewHolder(binding.firstCard) {

    companion object {

    }
}
