/*
 * Holds the inflated AddedBinding so FeedAdapter can bind add-entry rows.
 */
package feed.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddedBinding

class AddedHolder(val binding: AddedBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
