/*
 * Holds the wallpaper-item binding for one wallpaper grid row.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import databinding.WallpaperItemBinding

class WallpaperViewHolder2(val binding: WallpaperItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
