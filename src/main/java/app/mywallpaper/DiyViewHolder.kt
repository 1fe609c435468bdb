/*
 * Holds the generated item_diy binding so the feed adapter can fill its views.
 */
package app.mywallpaper

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDiyBinding

class DiyViewHolder(
    val binding: ItemDiyBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
