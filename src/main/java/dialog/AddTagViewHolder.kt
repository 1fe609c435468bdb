/*
 * View holder for the add-tag entry, exposing its TagIndicatorBinding to the adapter.
 */
package dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TagIndicatorBinding

class AddTagViewHolder(val binding: TagIndicatorBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {}
}
