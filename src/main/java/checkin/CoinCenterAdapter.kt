/*
 * Shows the coin center as one RecyclerView list of mixed rows: check-in items, a continuous
 * check-in section, two kinds of native ad, a header with the coin balance, a lucky-spin row and a
 * VIP task row. ListAdapter diffs each submitted CoinListItem list with CoinItemDiffCallback.
 * getItemViewType turns each item's class into a layout id, onCreateViewHolder turns that id into
 * a holder, and onBindViewHolder picks a branch by holder class and casts getItem(position) back
 * to the matching item class. The three mappings must stay in step, or a bind cast fails.
 */
package checkin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coins.CoinItemDiffCallback
import app.coins.CoinListItem
import app.coins.NativeAdItem
import app.coins.GoogleNativeAdItem
import coins.CoinsCenterViewModel
import app.coins.SectionItem2
import app.coins.CoinItem
import app.coins.FooterItem
import app.coins.LoadingItem
import app.coins.HeaderItem
import databinding.CoinsCenterNativeAdBinding
import databinding.CoinsCenterNativeAdMaxBinding
import databinding.ItemLuckySpinBinding
import databinding.WatchAdBinding
import app.holder.AdBannerHolder
import app.holder.AdInterstitialHolder
import app.holder.AdLayoutHolder
import app.holder.AdNativeHolder
import app.holder.AdPlayerHolder
import app.holder.AdTextHolder
import app.holder.AdVideoHolder
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class CoinCenterAdapter(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: CoinsCenterViewModel
) : ListAdapter<CoinListItem, RecyclerView.ViewHolder>(CoinItemDiffCallback) {

    /**
     * The returned layout id doubles as the view type, so onCreateViewHolder can switch on the
     * same constants. With no else branch, this when compiles only while its cases cover every
     * CoinListItem subtype, so a new item type needs a branch here, in onCreateViewHolder and in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is CoinItem -> {
                R.layout.daily_check_in
            }
            is SectionItem2 -> {
                R.layout.continuous_check_in

            }
            is GoogleNativeAdItem -> {
                R.layout.coins_center_native_ad
            }
            is NativeAdItem -> {
                R.layout.coins_center_native_ad_max
            }
            is HeaderItem -> {
                R.layout.watch_ad
            }
            is LoadingItem -> R.layout.item_lucky_spin
            is FooterItem -> R.layout.coin_center_vip_task
        }
    }

    /**
     * Rows are inflated with attachToRoot false, so they get the RecyclerView's layout params and
     * RecyclerView attaches them itself. Any view type not listed, including item_lucky_spin,
     * falls to the else branch and gets an AdPlayerHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.coin_center_vip_task -> AdInterstitialHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.coin_center_vip_task, parent, false
                )
            )

            R.layout.continuous_check_in -> AdBannerHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), R.layout.continuous_check_in, parent, false
                )
            )

            R.layout.daily_check_in -> AdVideoHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), R.layout.daily_check_in, parent, false
                )
            )
            R.layout.coins_center_native_ad -> AdNativeHolder(
                CoinsCenterNativeAdBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.coins_center_native_ad, parent, false)
                )
            )
            R.layout.coins_center_native_ad_max -> AdLayoutHolder(
                CoinsCenterNativeAdMaxBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            R.layout.watch_ad -> AdTextHolder(
                WatchAdBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            else -> AdPlayerHolder(
                ItemLuckySpinBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    /**
     * Each branch relies on the holder class implying the item class at this position, as paired
     * in getItemViewType and onCreateViewHolder; a mismatch throws ClassCastException at the as
     * casts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AdInterstitialHolder -> {
                // Without a lifecycle owner, LiveData used in the layout's expressions would not
                // be observed, so the row would not follow changes in the view model.
                holder.binding.lifecycleOwner = lifecycleOwner
                holder.binding.viewModel = viewModel
                // Applies the bindings now rather than on the next frame, so the row is measured
                // with its real content.
                holder.binding.executePendingBindings()
            }

            is AdLayoutHolder -> {
                val item = getItem(position) as NativeAdItem
                val adView = holder.binding.adLayout
                // The ad view belongs to the item, not the holder, so the same View can move
                // between holders as rows are recycled. A View that still has a parent cannot be
                // added to another, and addView below would throw.
                val parent = item.nativeAd.nativeAdView.parent
                // Detach the ad view from any previous container before reusing it.
                (parent as? ViewGroup)?.removeView(item.nativeAd.nativeAdView)
                // Clears any ad that an earlier bind left in this reused holder's container.
                adView.removeAllViews()
                adView.addView(item.nativeAd.nativeAdView)
                item.nativeAd.nativeAdView.visibility = View.VISIBLE
                adView.visibility = View.VISIBLE
            }

            is AdBannerHolder -> {
                holder.binding.lifecycleOwner = lifecycleOwner
                holder.binding.viewModel = viewModel
                // A new sub-task adapter is built on every bind and filled from this
                // SectionItem2's subTasks. A null day count becomes 0.
                holder.binding.subTaskRecycler.adapter = SubTaskAdapter2().apply {
                    currentPosition = viewModel.continuousCheckInDays.value ?: 0
                    tasks.clear()
                    tasks.addAll((getItem(position) as SectionItem2).subTasks)
                    notifyDataSetChanged()
                }
                holder.binding.executePendingBindings()
                holder.binding.titleText.text = (getItem(position) as SectionItem2).title
            }

            is AdTextHolder -> {
                holder.binding.lifecycleOwner = lifecycleOwner
                holder.binding.viewModel = viewModel
                holder.binding.executePendingBindings()
                holder.binding.titleText.text = (getItem(position) as HeaderItem).title
                // The balance is read once, at bind time, so a later change to viewModel.coins
                // shows only after this row is bound again. A null value shows as 0.
                holder.binding.valueText.text =
                    holder.binding.valueText.context.getString(R.string.value, viewModel.coins.value ?: 0)
            }

            is AdVideoHolder -> {
                holder.binding.lifecycleOwner = lifecycleOwner
                holder.binding.viewModel = viewModel
                holder.binding.executePendingBindings()
                holder.binding.titleText.text = (getItem(position) as CoinItem).title
                holder.binding.valueText.text = holder.binding.valueText.context.getString(
                    R.string.value,
                    (getItem(position) as CoinItem).coins
                )
            }

            is AdNativeHolder -> {

                val item = getItem(position) as GoogleNativeAdItem
                val adView = holder.binding.adView
                // The asset views are registered on the native ad view before setNativeAd, so the
                // ad container knows which child shows which asset.
                adView.headlineView = holder.binding.adHeadline
                adView.bodyView = holder.binding.adBody
                adView.callToActionView = holder.binding.adCta
                adView.iconView = holder.binding.adIcon
                holder.binding.adHeadline.text = item.nativeAd.headline
                // Each optional asset sets its visibility in both branches, because a recycled
                // holder may still hide or show a view from its previous ad.
                if (item.nativeAd.body == null) {
                    holder.binding.adBody.visibility = View.GONE
                } else {
                    holder.binding.adBody.visibility = View.VISIBLE
                    holder.binding.adBody.text = item.nativeAd.body
                }
                if (item.nativeAd.callToAction == null) {
                    holder.binding.adCta.visibility = View.GONE
                } else {
                    holder.binding.adCta.visibility = View.VISIBLE
                    holder.binding.adCta.text = item.nativeAd.callToAction
                }

                val icon = item.nativeAd.icon
                if (icon == null) {
                    holder.binding.adIcon.visibility = View.GONE
                } else {
                    holder.binding.adIcon.setImageDrawable(icon.drawable)
                    holder.binding.adIcon.visibility = View.VISIBLE
                }
                adView.setNativeAd(item.nativeAd)
            }

            is AdPlayerHolder -> {
                // Every bind replaces the click listener, so only the latest one is attached to
                // the row.
                holder.playerView = viewModel
                holder.binding.root.setOnClickListener {
                    holder.release()
                }
            }
        }
    }
}
