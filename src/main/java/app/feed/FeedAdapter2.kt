package app.feed

import adview.AdViewDestroyer
import wallpaper.support.UiHelpers
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.tallatro.view.RatioLinearLayout
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessInfoItem
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessNativeAdItem
import config.FeatureFlags
import config.ImageLoadConfig
import databinding.ItemSetWpSuccessHeaderBinding
import app.databinding.ItemBlankBinding
import databinding.WallpaperItemBinding
import display.DensityUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Objects
import setas.SetWpSuccessHeaderViewHolder
import views.ViewUtils

/**
 * Shows a mixed feed list where each item class maps to one view type and one holder kind. Native
 * ad card layouts are recorded in adViews as their holders are created.
 */
class FeedAdapter2(
    val adViews: AdViewDestroyer
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedDiffCallback) {

    var itemClickListener: ((FeedItem) -> Unit)? = null
    /**
     * Read once when the adapter is built, so a flag change only takes effect in a new adapter.
     */
    val coinLabelShown: Boolean = FeatureFlags.isEnabled("coin_label_show")
    /**
     * Looks up itemClickListener at click time, so a listener set after binding still receives
     * clicks. With none set, clicks do nothing.
     */
    val itemClickHandler: (FeedItem) -> Unit = { item ->
        itemClickListener?.invoke(item)
    }

    /**
     * Only wallpaper items carry a key; every other item gives null.
     */
    fun getItemKey(item: FeedItem): String? {
        return when (item) {
            is ItemWallpaper -> item.key
            is Wallpaper -> item.key
            else -> null
        }
    }

    /**
     * Wallpapers with hasMysteryAndUnlock use the blank layouts. Any item class not listed here
     * falls through to the section title type.
     */
    override fun getItemViewType(position: Int): Int {
        val feedItem = getFeedItem(position)
        return when (feedItem) {
            is SetWpSuccessInfoItem -> BIND_VIEW_TYPE_SET_WP_SUCCESS_HEADER
            is FeedLoadingMore -> BIND_VIEW_TYPE_LOADING
            is Wallpaper -> if (feedItem.hasMysteryAndUnlock) {
                BIND_VIEW_TYPE_BLANK
            } else {
                BIND_VIEW_TYPE_WALLPAPER
            }
            is ItemWallpaper -> if (feedItem.hasMysteryAndUnlock) {
                BIND_VIEW_TYPE_FEED_ITEM_BLANK
            } else {
                BIND_VIEW_TYPE_FEED_ITEM
            }
            is SetWpSuccessNativeAdItem -> BIND_VIEW_TYPE_SET_WP_SUCCESS_NATIVE_AD
            is NativeItem -> BIND_VIEW_TYPE_NATIVE_AD
            is NativeItemPlaceholder -> BIND_VIEW_TYPE_NATIVE_AD_PLACEHOLDER
            else -> BIND_VIEW_TYPE_SECTION
        }
    }

    /**
     * A holder of an unexpected kind is left unbound rather than failing. Loading, placeholder and
     * header rows take nothing from their item here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedItem = getFeedItem(position)

        when (feedItem) {
            is SectionItem -> {
                if (holder is SectionTitleViewHolder) {
                    holder.binding.titleText.text = feedItem.title
                }
            }
            is Wallpaper -> {
                if (holder is WallpaperViewHolder2) {
                    val coinLabelShown = this.coinLabelShown
                    val onItemClick = itemClickHandler
                    holder.binding.invalidateAll()
                    val typeIcon: ImageView = holder.binding.typeIcon
                    // Holders are reused, so an unknown type must hide the icon explicitly.
                    // Otherwise a previous item's icon would stay visible.
                    when (feedItem.type) {
                        1 -> {
                            val context: Context = typeIcon.context
                            typeIcon.setImageDrawable(UiHelpers.tag4d(context))
                            ViewUtils.show(typeIcon)
                        }
                        2 -> {
                            val context: Context = typeIcon.context
                            typeIcon.setImageDrawable(UiHelpers.tagGravity(context))
                            ViewUtils.show(typeIcon)
                        }
                        3 -> {
                            val context: Context = typeIcon.context
                            typeIcon.setImageDrawable(UiHelpers.tagLive(context))
                            ViewUtils.show(typeIcon)
                        }
                        else -> typeIcon.visibility = View.GONE
                    }
                    // The coin label is hidden in the else branch for the same reuse reason, so it
                    // never lingers from another item.
                    if (coinLabelShown && feedItem.lockedByCoin) {
                        holder.binding.valueText.text = feedItem.lock.coinCount.toString()
                        val valueLayout: FrameLayout = holder.binding.valueLayout
                        ViewUtils.show(valueLayout)
                    } else {
                        val valueLayout: FrameLayout = holder.binding.valueLayout
                        ViewUtils.hide(valueLayout)
                    }
                    holder.binding.executePendingBindings()
                    val context: Context = holder.binding.root.context
                    val effectGrid = feedItem.sectionItem.effectGrid
                    // The decode size depends on effectGrid, so each thumbnail is loaded at the
                    // size it is shown in that grid.
                    val (width, height) = FeedItemSizes.thumbSize(context, effectGrid)
                    val liteMode = ImageLoadConfig.isLiteMode(context)
                    // Lite mode drops the fade-in transition.
                    val transitionOptions: TransitionOptions<*, in Drawable> = if (liteMode) {
                        GenericTransitionOptions.withNoTransition<Drawable>()
                    } else {
                        DrawableTransitionOptions.withCrossFade()
                    }
                    Glide.with(holder.binding.thumbImage.context)
                        .load(feedItem.thumbUrl)
                        .transition(transitionOptions)
                        .placeholder(cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R.color.bg_feed_item_place_holder)
                        .skipMemoryCache(liteMode)
                        .override(width, height)
                        .into(holder.binding.thumbImage)
                    holder.binding.lockView.bindLock(feedItem.lock)
                    // The listener is replaced on every bind so it always refers to the item now
                    // shown, not one this holder showed before.
                    holder.binding.thumbImage.setOnClickListener { onItemClick(feedItem) }
                } else if (holder is BlankViewHolder) {
                    val onItemClick = itemClickHandler
                    val context: Context = holder.binding.rootLayout.context
                    val ratioLayout: RatioLinearLayout = holder.binding.ratioLayout
                    ratioLayout.setRatio(DensityUtils.getScreenRatio(context))
                    val effectGrid = feedItem.sectionItem.effectGrid
                    val layoutParams = FeedItemSizes.mysteryLayoutParams(context, effectGrid)
                    // mysteryLayoutParams must return LinearLayout.LayoutParams in both slots, or
                    // these casts throw ClassCastException.
                    val previewParams = layoutParams.first as LinearLayout.LayoutParams
                    val nameParams = layoutParams.second as LinearLayout.LayoutParams
                    // effectGrid 1 takes the single-grid text sizes and badge padding. Every other
                    // value, including 0, takes the multi-grid ones.
                    if (effectGrid == 1) {
                        holder.binding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FeedItemSizes.textMetrics().singleGridNameSize)
                        val badgeText: AppCompatTextView = holder.binding.badgeText
                        badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FeedItemSizes.textMetrics().singleGridBadgeSize)
                        val padding: Rect = FeedItemSizes.textMetrics().singleGridBadgePadding
                        badgeText.setPadding(padding.left, padding.top, padding.right, padding.bottom)
                    } else {
                        holder.binding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FeedItemSizes.textMetrics().multiGridNameSize)
                        val badgeText: AppCompatTextView = holder.binding.badgeText
                        badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FeedItemSizes.textMetrics().multiGridBadgeSize)
                        val padding: Rect = FeedItemSizes.textMetrics().multiGridBadgePadding
                        badgeText.setPadding(padding.left, padding.top, padding.right, padding.bottom)
                    }
                    holder.binding.previewLayout.layoutParams = previewParams
                    holder.binding.nameText.layoutParams = nameParams
                    holder.binding.rootLayout.setOnClickListener { onItemClick(feedItem) }
                }
            }
            is ItemWallpaper -> {
                if (holder is WallpaperViewHolder) {
                    holder.bind(feedItem, coinLabelShown, itemClickHandler)
                } else if (holder is WallpaperItemViewHolder) {
                    holder.bind(feedItem, itemClickHandler)
                }
            }
            is NativeItem -> {
                if (holder is NativeAdViewHolder) {
                    holder.bindAd(feedItem.nativeAd)
                }
            }
            is SetWpSuccessNativeAdItem -> {
                if (holder is NativeAdViewHolder) {
                    holder.bindAd(feedItem.nativeAd)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BIND_VIEW_TYPE_WALLPAPER -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate<WallpaperItemBinding>(
                    inflater,
                    cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R.layout.wallpaper_item,
                    parent,
                    false
                ) as WallpaperItemBinding
                WallpaperViewHolder2(binding)
            }
            BIND_VIEW_TYPE_NATIVE_AD_PLACEHOLDER -> PlaceholderViewHolder.create(parent)
            BIND_VIEW_TYPE_LOADING -> LoadingViewHolder.create(parent)
            BIND_VIEW_TYPE_BLANK -> BlankViewHolder(
                ItemBlankBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
            BIND_VIEW_TYPE_FEED_ITEM -> WallpaperViewHolder.create(parent)
            BIND_VIEW_TYPE_FEED_ITEM_BLANK -> WallpaperItemViewHolder.create(parent)
            BIND_VIEW_TYPE_SET_WP_SUCCESS_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R.layout.item_set_wp_success_header, parent, false)
                // Throws NullPointerException with message "rootView" if inflation yields null.
                // The layout root must also be an AppCompatTextView for the cast below.
                Objects.requireNonNull(view, "rootView")
                SetWpSuccessHeaderViewHolder(ItemSetWpSuccessHeaderBinding(view as AppCompatTextView))
            }
            // Both ad view types share one holder kind, and onBindViewHolder binds either item's
            // nativeAd to it.
            BIND_VIEW_TYPE_NATIVE_AD, BIND_VIEW_TYPE_SET_WP_SUCCESS_NATIVE_AD -> {
                // Each newly created holder adds its card to adViews.views once. Rebinding a
                // reused holder adds nothing.
                NativeAdViewHolder.create(parent).apply {
                    val adLayout: CardView = binding.adLayout
                    (adViews.views as ArrayList<Any?>).add(adLayout)
                }
            }
            else -> SectionTitleViewHolder.create(parent)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Release the statically held type-icon drawables.
        UiHelpers.releaseTags()
    }

    /**
     * Positions outside the current list throw IndexOutOfBoundsException.
     */
    fun getFeedItem(position: Int): FeedItem {
        return getItem(position)
    }

    companion object {
        /**
         * The values only need to be distinct. getItemViewType and onCreateViewHolder must agree
         * on the constant for each item kind.
         */
        private const val BIND_VIEW_TYPE_SECTION = 0
        private const val BIND_VIEW_TYPE_WALLPAPER = 1
        private const val BIND_VIEW_TYPE_NATIVE_AD = 2
        private const val BIND_VIEW_TYPE_NATIVE_AD_PLACEHOLDER = 3
        private const val BIND_VIEW_TYPE_LOADING = 4
        private const val BIND_VIEW_TYPE_BLANK = 5
        private const val BIND_VIEW_TYPE_FEED_ITEM = 9
        private const val BIND_VIEW_TYPE_FEED_ITEM_BLANK = 10
        private const val BIND_VIEW_TYPE_SET_WP_SUCCESS_HEADER = 17
        private const val BIND_VIEW_TYPE_SET_WP_SUCCESS_NATIVE_AD = 18
    }
}
