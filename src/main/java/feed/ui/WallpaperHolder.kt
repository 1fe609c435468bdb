/*
 * Keeps a WallpaperBinding; FeedAdapter creates it for every view type except 1.
 */
package feed.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.WallpaperBinding

class WallpaperHolder(val binding: WallpaperBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
