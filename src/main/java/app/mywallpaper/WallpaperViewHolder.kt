/*
 * Binds one wallpaper card. bind reads the type, thumbnail URL and grid column count from either
 * wallpaper item class. It then sets the type tag, the coin badge, the image aspect and a Glide
 * load sized for the grid cell. Loading is lighter on low-end devices, and taps on the image go to
 * the supplied callback.
 */
package app.mywallpaper

import android.graphics.drawable.Drawable
import wallpaper.support.UiHelpers
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdUtils
import app.databinding.ItemWallpaperBinding
import display.DensityUtils
import app.feed.GridLayoutCache
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.util.ErrorLogger

class WallpaperViewHolder(val binding: ItemWallpaperBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * position is whatever the adapter passes, which is its feedType rather than an adapter
     * position; only the value 1 enables the coin badge.
     */
    fun bind(item: FeedItem, position: Int, onClick: () -> Unit) {

        val type: Int
        val thumbUrl: String
        val effectGrid: Int
        when (item) {
            is Wallpaper -> {
                type = item.type
                thumbUrl = item.thumbUrl
                effectGrid = item.sectionItem.effectGrid
            }
            is ItemWallpaper -> {
                type = item.type
                thumbUrl = item.thumbUrl
                effectGrid = item.sectionItem.effectGrid
            }
            else -> {
                // Other item classes get defaults: type -1 hides the tag, the URL is empty and the
                // cell is sized for 3 columns.
                type = -1
                thumbUrl = ""
                effectGrid = 3
            }
        }

        binding.tagIV.apply {
            // Each branch sets the tag's visibility, so a recycled card does not keep the previous
            // item's tag.
            when(type) {
                3 -> {
                    setImageDrawable(UiHelpers.tagLive(context))
                    AdUtils.showView(this)
                }
                2 -> {
                    setImageDrawable(UiHelpers.tagGravity(context))
                    AdUtils.showView(this)
                }
                1 -> {
                    setImageDrawable(UiHelpers.tag4d(context))
                    AdUtils.showView(this)
                }
                else -> visibility = View.GONE
            }
        }

        // The badge needs all three conditions: position 1, a plain Wallpaper and unlockByCoin.
        // For example, an ItemWallpaper bound with position 1 still has its badge hidden.
        if (position == 1 && item is Wallpaper && item.unlockByCoin) {
            binding.valueTV.text = item.lock.coinCount.toString()
            AdUtils.showView(binding.valueLayout)
        } else {
            AdUtils.makeInvisible(binding.valueLayout)
        }

        val ratioImage = binding.imageView
        // The aspect ratio comes from the screen, so thumbnails keep the screen's shape.
        ratioImage.setRatio(DensityUtils.getScreenRatio(itemView.context.applicationContext))

        val context = binding.root.context
        // The decode size is computed for effectGrid columns and passed to override, so the bitmap
        // is loaded at the cell's size.
        val sizes = GridLayoutCache.computeSizes(context, effectGrid)
        val width = sizes.first
        val height = sizes.second

        // On low-end devices the load skips the cross-fade and the memory cache; on other devices
        // it fades in and may be served from memory.
        val isLowMemory = ErrorLogger.isLowEndDevice(context)
        val requestOptions: TransitionOptions<*, Drawable> =
            if (isLowMemory) GenericTransitionOptions.withNoTransition<Drawable>() else DrawableTransitionOptions.withCrossFade()
        Glide.with(binding.imageView.context)
            .load(thumbUrl)
            .transition(requestOptions)
            .placeholder(R.color.bg_feed_item_place_holder)
            .skipMemoryCache(isLowMemory)
            .override(width, height)
            .into(binding.imageView)

        binding.imageView.setOnClickListener { onClick() }
    }

    companion object
}
