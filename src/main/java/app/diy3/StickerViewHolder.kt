/*
 * Holds one sticker cell's binding, inflated without attaching to the parent. It reads the cell's
 * square pixel size from a dimension resource once per holder, and StickerAdapter uses that size
 * for Glide's request.
 */
package app.diy3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDiyStickerBinding
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class StickerViewHolder(
    val binding: ItemDiyStickerBinding
) : RecyclerView.ViewHolder(binding.root) {

    var itemSize = binding.root.context.resources.getDimensionPixelSize(R.dimen.diy_sticker_item_size)

    companion object {
        fun from(parent: ViewGroup): StickerViewHolder {
            val binding = ItemDiyStickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StickerViewHolder(binding)
        }
    }
}
