/*
 * Displays a mixed feed by mapping each FeedItem subtype to a numeric view type, creating a
 * matching holder for it, and binding only when both the item and the holder have the expected
 * types. Wallpaper taps are posted to viewModel.wallpaperClickData as ConsumableEvent values, and
 * FeedAction taps go to clickListener as codes 1 to 4. Banner rows attach a BannerLifecycleAdapter
 * to the owner's lifecycle, and bannerObservers tracks one observer per holder. Each native-ad
 * holder's adLayout is handed to destroyer when the holder is created.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import adview.AdViewDestroyer
import app.common.Callback
import app.databinding.DualBannerBinding
import app.databinding.FeedActionBinding
import app.databinding.PromotionBinding
import reddot.RedDotStore
import app.viewmodel.ConsumableEvent
import wallpaper.support.UiHelpers
import wallpaper.util.isFlagEnabled
import com.tallatro.view.banner.util.BannerLifecycleAdapter
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.feed.FeedAction
import com.tallatro.wallpaper.data.model.feed.FeedBanner
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.promotion.PromotionFeed
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

 /**
  * Shows a mixed feed list. The type numbers from getItemViewType must match the cases in
  * onCreateViewHolder, and list diffs use FeedDiffCallback.
  */
 class FeedAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: WallpapersViewModel,
    private val destroyer: AdViewDestroyer
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedDiffCallback) {

    /**
     * When this is null, action taps do nothing, because each handler calls it through a safe
     * call.
     */
    var clickListener: FeedActionListener? = null
    /**
     * This value is passed to each MultipleViewHolder at creation, so a holder receives whatever
     * the property holds at that moment.
     */
    var multipleSource: Callback<Multiple>? = null

    /**
     * The flag is read once, when the adapter is constructed; every wallpaper bound by this
     * adapter uses that value.
     */
    private val coinLabelShow = isFlagEnabled("coin_label_show")

    /**
     * The map is keyed by holder, so rebinding the same holder can find and remove the observer it
     * added earlier.
     */
    private val bannerObservers = HashMap<RecyclerView.ViewHolder, BannerLifecycleAdapter>()

    override fun getItemViewType(position: Int): Int {
        // For example, an ItemWallpaper with hasMysteryAndUnlock set to true gets type 5 and
        // becomes a WallpaperItemViewHolder; otherwise it gets type 1. Unknown subtypes fall back
        // to 0, like SectionItem, and get a section-title holder.
        val type = when (val feedItem = getFeedItem(position)) {
            is ItemWallpaper -> {
                if (feedItem.hasMysteryAndUnlock) 5 else 1
            }

            is FeedAction -> 7
            is SectionItem -> 0
            is NativeItem -> 2
            is NativeItemPlaceholder -> 3
            is FeedLoadingMore -> 4
            is PromotionFeed -> 6
            is FeedBanner ->8
            else -> 0
        }
        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the item and holder types do not match a branch, nothing is bound. Placeholder and
        // loading rows (types 3 and 4) have no branch, so they keep their created state.
        val feedItem = getFeedItem(position)

        if (feedItem is SectionItem && holder is SectionTitleViewHolder) {
            holder.binding.tvTitle.text = feedItem.title
        } else if (feedItem is ItemWallpaper && holder is WallpaperViewHolder) {
            holder.bind(feedItem, showCoinValue = coinLabelShow, onItemClick = {
                viewModel.wallpaperClickData.value = ConsumableEvent(it)
            })
        } else if (feedItem is ItemWallpaper && holder is WallpaperItemViewHolder) {
            holder.bind(feedItem, onItemClick = {
                viewModel.wallpaperClickData.value = ConsumableEvent(it)
            })
        } else if (feedItem is NativeItem && holder is NativeAdViewHolder) {
            holder.bindAd(feedItem.nativeAd)
        } else if (feedItem is PromotionFeed && holder is PromotionListViewHolder) {
            holder.adapter.viewModel = viewModel
            // When contents is null or empty, the refresh is skipped and the nested list keeps the
            // items it held before.
            if (feedItem.contents?.isNotEmpty() == true) {
                holder.adapter.items.clear()
                holder.adapter.items.addAll(feedItem.contents!!)
                // The item list is replaced as a whole, so the nested adapter is refreshed fully
                // rather than by diff.
                holder.adapter.notifyDataSetChanged()
            }
        } else if (feedItem is FeedAction && holder is FeedViewHolder) {
            // Click handlers keep the listener that was set at bind time
            val listener = clickListener
            // The red-dot values are read once at bind time and not observed, so the dots change
            // only when the row is bound again.
            holder.binding.coinRedDot.visibility =
                if (RedDotStore.instance.coinRedDot.value == true) View.VISIBLE else View.GONE
            holder.binding.luckyRedDot.visibility =
                if (RedDotStore.instance.redDot.value == true) View.VISIBLE else View.GONE

            // Each icon and its label share one action code: coin is 1, lucky is 2, DIY is 3 and
            // premium is 4.
            holder.binding.ivCoin.setOnClickListener {
                listener?.onAction(1)
            }

            holder.binding.tvCoinName.setOnClickListener {
                listener?.onAction(1)
            }

            holder.binding.ivLucky.setOnClickListener {
                listener?.onAction(2)
            }

            holder.binding.tvLuckyName.setOnClickListener {
                listener?.onAction(2)
            }

            holder.binding.ivDiy.setOnClickListener {
                listener?.onAction(3)
            }

            holder.binding.tvDiyName.setOnClickListener {
                listener?.onAction(3)
            }

            holder.binding.ivPremium.setOnClickListener {
                listener?.onAction(4)
            }

            holder.binding.tvPremiumName.setOnClickListener {
                listener?.onAction(4)
            }

        } else if (feedItem is FeedBanner && holder is MultipleViewHolder) {
            // Each bind sets a fresh BannerAdapter and replaces the holder's observer that ties the
            // banner view to the owner's lifecycle.
            holder.binding.topBanner.adapter = HomeAdapter().apply {
                listener = holder.callback
                items.clear()
                items.addAll(feedItem.banners)
                notifyDataSetChanged()
            }
            // Removing the previous observer first keeps a rebound holder from driving the same
            // lifecycle with two observers.
            bannerObservers.remove(holder)?.let { lifecycleOwner.lifecycle.removeObserver(it) }
            val observer = BannerLifecycleAdapter(
                lifecycleOwner, holder.binding.topBanner
            )
            bannerObservers[holder] = observer
            // Lifecycle.addObserver moves the new observer up to the owner's current state
            // straight away.
            lifecycleOwner.lifecycle.addObserver(observer)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> WallpaperViewHolder.create(parent)

            // The cast requires destroyer.views to be an ArrayList at runtime, otherwise it
            // throws. Every native-ad holder created adds one view to that list.
            2 -> NativeAdViewHolder.create(parent).apply {
                (destroyer.views as ArrayList<View>).add(
                    this.binding.adLayout
                )
            }
            3 -> PlaceholderViewHolder.create(parent)

            4 -> LoadingViewHolder.create(parent)

            5 -> WallpaperItemViewHolder.create(parent)

            6 -> PromotionListViewHolder(
                parent.context, PromotionBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            7 -> FeedViewHolder(
                FeedActionBinding.bind((LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_feed_function_action, parent, false))))

            // The explicit return exits directly, with the same result as the other branches of
            // the when expression.
            8 -> return MultipleViewHolder(DualBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false), multipleSource)

            else -> SectionTitleViewHolder.create(parent)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Every detach releases the statically held type-icon drawables, after the superclass
        // handler has run.
        UiHelpers.releaseTags()
    }

    /**
     * ListAdapter diffs the new list against the current one using FeedDiffCallback before it
     * dispatches updates.
     */
    override fun submitList(list: List<FeedItem>?) {
        super.submitList(list)
    }

    /**
     * ListAdapter.getItem reads from the current list, so a position outside its bounds throws.
     */
    fun getFeedItem(position: Int): FeedItem = getItem(position)
}
