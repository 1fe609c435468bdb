/*
 * Wraps a WatchAdBinding row so the adapter can reach its views.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import databinding.WatchAdBinding

class AdTextHolder(
    val binding: WatchAdBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
