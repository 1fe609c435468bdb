/*
 * Shows a mixed feed list in a RecyclerView made of add-entry items (MeChildAdded) and three kinds
 * of wallpaper. getItemViewType turns each item into a view type number, onCreateViewHolder turns
 * that number into a holder, and onBindViewHolder branches on the holder's class, so all three
 * must agree. Clicks leave the adapter through listener objects built at bind time. The add-entry
 * listener reads the nullable onTypeClick property only when it fires.
 */
package feed.ui

import app.ads.AdUtils
import wallpaper.support.UiHelpers
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.me.MeChildAdded
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.AddedBinding
import app.databinding.WallpaperBinding

class FeedAdapter() : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiff) {

    /**
     * Read inside the typeClick wrapper built in onBindViewHolder each time that wrapper runs, so
     * it can be set or replaced after rows are bound; while it is null, type clicks do nothing.
     */
    var onTypeClick: ((type: String) -> Unit)? = null

    var onPositionClick: ((position: Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun submitList(list: MutableList<FeedItem>?) {
        super.submitList(list)
        notifyDataSetChanged()
    }


    /**
     * Every Wallpaper, DiyWallpaper and ItemWallpaper maps to 3, and anything else, MeChildAdded
     * included, maps to 1. onCreateViewHolder treats 1 as AddedHolder and any other value as
     * WallpaperHolder, so a new type number here also needs a case there.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is Wallpaper, is DiyWallpaper, is ItemWallpaper -> {
                3
            }
            else -> {
                1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is AddedHolder -> {
                // If the item at this position is not a MeChildAdded, nothing is bound, and the
                // recycled holder keeps the icon and listener from its earlier item.
                val childAdded = item as? MeChildAdded
                val typeClick: (String) -> Unit = { type: String ->
                    onTypeClick?.invoke(type)
                }
                childAdded?.let {
                    // groupType picks the icon by exact, case-sensitive match: "Diy" gives
                    // ic_plus, while any other string, even "diy" in lower case, falls back to
                    // ic_download.
                    val res = when (childAdded.groupType) {
                        "Publish" -> R.drawable.ic_add_publish
                        "Diy" -> R.drawable.ic_plus
                        "Liked" -> R.drawable.ic_add_like
                        else -> R.drawable.ic_download
                    }
                    holder.binding.ivAddedState.setImageResource(res)
                    holder.binding.root.setOnClickListener(AddedClickListener(typeClick, it))
                }
            }
            is WallpaperHolder -> {
                var url = ""
                // Only a DiyWallpaper can set this, so the other two kinds always leave the
                // pending overlay hidden.
                var isAdded = false
                when (item) {
                    is Wallpaper -> {
                        url = item.thumbUrl
                    }
                    is DiyWallpaper -> {
                        url = item.imgUrl ?: ""
                        // Publish state 2 shows the pending overlay
                        isAdded = item.publishState == 2
                    }
                    is ItemWallpaper -> {
                        url = item.thumbUrl
                    }
                }
                val context = holder.binding.root.context
                // skipMemoryCache(true) makes every bind bypass Glide's memory cache. override
                // decodes the image at the cell size from WallpaperSizes, and the first read here
                // is what loads those dimensions.
                Glide.with(context).load(url)
                    .placeholder(R.color.bg_feed_item_place_holder)
                    .skipMemoryCache(true)
                    .override(WallpaperSizes.wallpaperSize.value.width, WallpaperSizes.wallpaperSize.value.height)
                    .into(holder.binding.ivWallpaper)
                // Each branch yields the item's type number; the else value of -1 sends any other
                // item down the hidden-tag path.
                when (item) {
                    is Wallpaper -> {
                        item.type
                    }
                    is DiyWallpaper -> {
                        item.type
                    }
                    is ItemWallpaper -> {
                        item.type
                    }
                    else -> {
                        -1
                    }
                }.let {
                    // Types 1, 2 and 3 each get their own label; any other type hides it
                    when (it) {
                        1 -> {
                            holder.binding.ivTag.setImageDrawable(UiHelpers.tag4d(context))
                            AdUtils.showView(holder.binding.ivTag)
                        }
                        2 -> {
                            holder.binding.ivTag.setImageDrawable(UiHelpers.tagGravity(context))
                            AdUtils.showView(holder.binding.ivTag)
                        }
                        3 -> {
                            holder.binding.ivTag.setImageDrawable(UiHelpers.tagLive(context))
                            AdUtils.showView(holder.binding.ivTag)
                        }
                        else -> {
                            // GONE must be set explicitly because holders are recycled, so a tag
                            // shown for an earlier item would otherwise stay visible on this one.
                            holder.binding.ivTag.visibility = View.GONE
                        }
                    }
                }
                isAdded.let {
                    when (it) {
                        true -> {
                            AdUtils.showView(holder.binding.flPending)
                        }
                        else -> {
                            // For the same recycling reason, this resets an overlay left visible
                            // by a previous DiyWallpaper with publishState 2.
                            holder.binding.flPending.visibility = View.GONE
                        }
                    }
                }
                // Passes this adapter and the position as it was at bind time.
                holder.binding.root.setOnClickListener(WallpaperClickListener(this, position))
            }
        }
    }

    /**
     * Any viewType other than 1, not only 3, yields a WallpaperHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                AddedHolder(AddedBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                WallpaperHolder(WallpaperBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }
}
