/*
 * Keeps a GroupTitleBinding so a row's views are reachable after inflation.
 */
package feed.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.GroupTitleBinding

class GroupTitleHolder(val binding: GroupTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
