/*
 * Feeds a RecyclerView with a mixed list of wallpapers, DIY wallpapers, native ads and a loading
 * row. getItemViewType turns each item's class into a view-type number. onCreateViewHolder builds
 * the holder for that number, and onBindViewHolder fills it only when the item and holder classes
 * agree. Wallpaper rows are filled by WallpaperViewHolder.bind, while DIY rows are filled inline
 * here. Every row's tap goes to the one onItemClick callback, and each ad layout created is added
 * to the shared adViews list.
 */
package app.mywallpaper

import android.annotation.SuppressLint
import wallpaper.support.UiHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adview.AdViewDestroyer
import app.ads.AdUtils
import app.databinding.ItemDiyBinding
import app.databinding.ItemWallpaperBinding
import display.DensityUtils
import app.feed.GridLayoutCache
import app.feed.LoadingViewHolder
import app.feed.NativeAdViewHolder
import com.bumptech.glide.Glide
import com.tallatro.view.RatioImageView
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * feedType is passed to WallpaperViewHolder.bind as its position argument, where only the value 1
 * enables the coin badge; adViews collects every ad layout built in onCreateViewHolder.
 */
class FeedAdapter(
    private val feedType: Int,
    private val adViews: AdViewDestroyer,
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiffCallback2) {

    /** 项目点击事件 **/
    var onItemClick: ((item: FeedItem) -> Unit)? = null

    /**
     * Each call also invalidates the whole adapter, so every visible row is rebound even when the
     * diff finds no change.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun submitList(list: List<FeedItem>?) {
        super.submitList(list)
        notifyDataSetChanged()
    }

    /** 返回[ItemWallpaper]或[Wallpaper]的key，其他类型返回null **/
    fun getItemKey(item: FeedItem): String? {
        // Only these two item classes carry a key; ads, DIY items and the loading row give null.
        return when (item) {
            is ItemWallpaper -> item.key
            is Wallpaper -> item.key
            else -> null
        }
    }

    override fun getItemViewType(position: Int): Int {
        val feedItem = getFeedItem(position)
        // Plain Wallpaper items reach the else branch and share type 1 with ItemWallpaper, so both
        // get a WallpaperViewHolder; these numbers must match the branches in onCreateViewHolder.
        return when {
            feedItem is NativeItem -> 2
            feedItem is FeedLoadingMore -> 4
            feedItem is ItemWallpaper -> 1
            feedItem is DiyWallpaper -> 21
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            2 -> {
                val adHolder = NativeAdViewHolder.create(parent)
                val adLayout = adHolder.binding.adLayout
                // 记录广告布局，便于统一销毁
                (adViews.views as ArrayList<View>).add(adLayout)
                adHolder
            }
            4 -> LoadingViewHolder.create(parent)
            21 -> DiyViewHolder(ItemDiyBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> {
                // 绑定 item_my_wallpaper 布局的子视图，缺失时抛出异常
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_my_wallpaper, parent, false)
                // missingId is moved forward just before each lookup, so a failed lookup names
                // that child; e.g. if imageView and tagIV exist but valueLayout does not, the
                // exception reports valueLayout's resource name.
                var missingId = R.id.imageView
                val imageView = ViewBindings.findChildViewById<RatioImageView>(
                    view, R.id.imageView
                )
                if (imageView != null) {
                    missingId = R.id.tagIV
                    val tagIV = ViewBindings.findChildViewById<ImageView>(view, R.id.tagIV)
                    if (tagIV != null) {
                        missingId = R.id.valueLayout
                        val valueLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.valueLayout)
                        if (valueLayout != null) {
                            missingId = R.id.valueTV
                            val valueTV = ViewBindings.findChildViewById<TextView>(view, R.id.valueTV)
                            if (valueTV != null) {
                                // The root is cast to CardView, so item_my_wallpaper must have a
                                // CardView root or this throws ClassCastException.
                                val binding = ItemWallpaperBinding(view as CardView, imageView, tagIV, valueLayout, valueTV)
                                return WallpaperViewHolder(binding)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedItem = getFeedItem(position)
        // A holder is bound only when the item and holder classes pair up; any other pair, the
        // loading row included, falls through and binds nothing.
        when {
            feedItem is Wallpaper && holder is WallpaperViewHolder -> {
                holder.bind(feedItem, feedType) { onItemClick?.invoke(feedItem) }
            }
            feedItem is ItemWallpaper && holder is WallpaperViewHolder -> {
                val openDetailAction: () -> Unit = { onItemClick?.invoke(feedItem) }
                holder.bind(feedItem, feedType, openDetailAction)
            }
            feedItem is NativeItem && holder is NativeAdViewHolder -> {
                holder.bindAd(feedItem.nativeAd)
            }
            feedItem is DiyWallpaper && holder is DiyViewHolder -> {
                val onClick: () -> Unit = { onItemClick?.invoke(feedItem) }
                val context = holder.binding.root.context
                val imageView = holder.binding.imageView
                // The image takes the screen's aspect ratio, and its size is always worked out for
                // 3 columns, unlike wallpaper rows, which read effectGrid from the item.
                imageView.setRatio(DensityUtils.getScreenRatio(context))
                val sizes = GridLayoutCache.computeSizes(context, 3)
                val width = sizes.first
                val height = sizes.second
                // DIY images always skip the memory cache, and show the placeholder colour both
                // while loading and on error.
                Glide.with(holder.binding.imageView.context)
                    .load(feedItem.imgUrl)
                    .error(R.color.bg_feed_item_place_holder)
                    .placeholder(R.color.bg_feed_item_place_holder)
                    .skipMemoryCache(true)
                    .override(width, height)
                    .into(holder.binding.imageView)

                val tagView = holder.binding.tagIV
                // Every branch sets the tag's visibility, so a recycled holder never keeps the
                // previous item's tag; the mapping 1, 2, 3 to 4d, gravity, live matches
                // WallpaperViewHolder.
                when (feedItem.type) {
                    1 -> {
                        tagView.setImageDrawable(UiHelpers.tag4d(context))
                        AdUtils.showView(tagView)
                    }
                    2 -> {
                        tagView.setImageDrawable(UiHelpers.tagGravity(context))
                        AdUtils.showView(tagView)
                    }
                    3 -> {
                        tagView.setImageDrawable(UiHelpers.tagLive(context))
                        AdUtils.showView(tagView)
                    }
                    else -> AdUtils.hideView(tagView)
                }

                // Both branches set the pending overlay, for the same reason of recycled holders.
                if (feedItem.isPendingState) {
                    AdUtils.showView(holder.binding.flPending)
                } else {
                    AdUtils.hideView(holder.binding.flPending)
                }

                // DIY rows react to taps on the whole card, while wallpaper rows listen on the
                // image only.
                holder.binding.root.setOnClickListener { onClick() }
            }
        }
    }

    /**
     * Reads an item by adapter position; like getItem, it throws IndexOutOfBoundsException for a
     * position outside the current list.
     */
    fun getFeedItem(position: Int): FeedItem = getItem(position)
}
