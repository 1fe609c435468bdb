/*
 * Holds the FeedActionBinding inflated view as one RecyclerView row.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FeedActionBinding

class FeedViewHolder(val binding: FeedActionBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
