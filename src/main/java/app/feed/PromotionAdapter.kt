/*
 * Binds promotion items to cards in a horizontal list. Each card shows a name, an image loaded
 * with Glide at the fixed child size and a status icon, and a click logs an event and then opens
 * the item's link inside its target app. The adapter holds its items itself and getItemCount reads
 * that list directly, so callers that change items must also notify the adapter. viewModel is
 * optional and is only used for logging.
 */
package app.feed

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdUtils
import app.databinding.DoubleCardBinding
import permission.PermissionHelper
import wallpaper.support.UiHelpers
import wallpaper.util.ErrorLogger
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.promotion.PromotionItem
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class PromotionAdapter : RecyclerView.Adapter<PromotionChildViewHolder>() {
    val items = ArrayList<PromotionItem>()

    var viewModel: WallpapersViewModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionChildViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_promotion_child_view, parent, false)
        val cardView = view as CardView
        // Id of the child being looked up, reported if it is missing
        var missingId = R.id.iv_ad_status
        val adStatusView = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, R.id.iv_ad_status) as ImageView?
        if (adStatusView != null) {
            missingId = R.id.iv_child_promotion
            val promotionImage = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_child_promotion) as AppCompatImageView?
            if (promotionImage != null) {
                missingId = R.id.tv_child_promotion
                val promotionText = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_child_promotion) as AppCompatTextView?
                if (promotionText != null) {
                    // Both card arguments are the same inflated CardView, which is the layout's
                    // root.
                    val binding = DoubleCardBinding(cardView, cardView, adStatusView, promotionImage, promotionText)
                    return PromotionChildViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: PromotionChildViewHolder, position: Int) {
        val item = items[position]
        val context = holder.binding.firstCard.context
        holder.binding.labelText.text = item.name
        val adIconStatus = holder.binding.imageView

        // Type 1 items show the status icon only while applicationId is not installed; every other
        // type hides it.
        if (item.type == 1) {
            val app = item.applicationId
            val pm = context.packageManager
            if (PermissionHelper.isPackageInstalled(app, pm)) {
                AdUtils.makeInvisible(adIconStatus)
            } else {
                AdUtils.showView(adIconStatus)
            }
        } else {
            AdUtils.makeInvisible(adIconStatus)
        }

        // When isLowEndDevice reports true, the image loads without a cross-fade and bypasses
        // Glide's memory cache.
        val isGif = ErrorLogger.isLowEndDevice(context)
        // Placeholder and error share one colour, and override decodes the image at
        // FeedDimensions.childSize rather than at the view's measured size.
        Glide.with(context)
            .load(item.imgUrl)
            .transition(if (isGif) GenericTransitionOptions.withNoTransition() else DrawableTransitionOptions.withCrossFade())
            .placeholder(R.color.bg_feed_item_place_holder)
            .error(R.color.bg_feed_item_place_holder)
            .skipMemoryCache(isGif)
            .override(FeedDimensions.childSize.value.first, FeedDimensions.childSize.value.second)
            .into(holder.binding.badgeImage)

        holder.binding.secondCard.setOnClickListener {
            // The event is logged before the URL check, so clicks on items without a jumpUrl are
            // still counted.
            viewModel?.logSubBannerEvent(item)
            val url = item.jumpUrl

            if (url.isEmpty()) {
                return@setOnClickListener
            }
            val wp = WallpaperApplication.instance
            val packageName = item.applicationId
            // Nothing opens when applicationId is empty. Otherwise the VIEW intent is pinned to
            // that package, and the new-task flag is required because the activity is started from
            // the application context rather than from an activity.
            if (packageName.isNotEmpty()) {
                val intent = Intent(ACTION_VIEW).apply {
                    data = Uri.parse(url)
                    setPackage(packageName)
                    addFlags(FLAG_ACTIVITY_NEW_TASK)
                }
                UiHelpers.startActivitySafely(wp, intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
