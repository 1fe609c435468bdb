/*
 * Holds an ItemBlankBinding so its root view serves as a RecyclerView row.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBlankBinding

class BlankViewHolder(val binding: ItemBlankBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
