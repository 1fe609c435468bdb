/*
 * Wraps a VideoBinding row so the adapter can reach its views.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import databinding.VideoBinding

class AdVideoHolder(
    val binding: VideoBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
