/*
 * View holder for an ordinary profile tag, exposing its TagItemBinding.
 */
package dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TagItemBinding

class ProfileTagViewHolder(val binding: TagItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
