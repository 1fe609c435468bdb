/*
 * Binds each DiyStickerItem to a cell. Glide loads its url at the holder's square size, using the
 * placeholder for both loading and error. The loading flag picks between showing only the progress
 * bar or the image with an optional lock. Taps pass the item url to onItemClick.
 */
package app.diy3

import app.ads.AdUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdUtils.isRemoveAdsPurchased
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.diy.DiyStickerItem
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class StickerAdapter : RecyclerView.Adapter<StickerViewHolder>() {

    val items = mutableListOf<DiyStickerItem>()
    var onItemClick: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        return StickerViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.binding.ivContent.context)
            .load(item.url)
            .placeholder(R.drawable.ic_diy_sticker_placeholder)
            .error(R.drawable.ic_diy_sticker_placeholder)
            .override(holder.itemSize, holder.itemSize)
            .into(holder.binding.ivContent)
        
        if (item.loading) {
            holder.binding.ivContent.visibility = View.GONE
            holder.binding.ivLock.visibility = View.GONE
            AdUtils.showView(holder.binding.loadingBar)
        } else {
            holder.binding.loadingBar.visibility = View.GONE
            AdUtils.showView(holder.binding.ivContent)
            // 根据商店状态控制锁的显示/隐藏
            holder.binding.ivLock.visibility = if (item.lockedByVideo && !isRemoveAdsPurchased()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // The listener is set again on each bind, so a recycled cell reports its current item's
        // url.
        holder.binding.flSticker.setOnClickListener {
            onItemClick?.invoke(item.url)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
