/*
 * Binds a banner carousel shown inside the home feed. Each adapter position is mapped onto the
 * backing item list to pick a view type. Type 3 gets an ad layout wrapped in EmptyHolder, and
 * every other type gets an image-and-caption card. Only card holders receive data: the banner
 * image is loaded through Glide, with a transition and caching that depend on whether the device
 * is a tablet, and the caption is set.
 */
package app.feed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.banner.BannerAdapter
import app.databinding.CardImageTextBinding
import app.databinding.EmptyBinding
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.feed.HomeBanner
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import java.util.Objects
import wallpaper.util.ErrorLogger.isTablet
import wallpaper.util.wrapIndex

class HomeAdapter : BannerAdapter<Multiple, RecyclerView.ViewHolder>() {

    /**
     * Holders other than NativeItemHolder, including the EmptyHolder built for type 3, are left
     * unchanged here.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, data: Multiple) {
        when (holder)  {
            is NativeItemHolder -> {
                // An item that is not a HomeBanner still binds: Glide gets a null model and the
                // caption becomes an empty string.
                val banner = data as? HomeBanner
                with(holder.binding) {
                    val app = rootCard.context.applicationContext
                    val radius: Boolean
                    // On a tablet the image appears with no transition and skips Glide's memory
                    // cache. Elsewhere it cross-fades and the memory cache stays in use.
                    val transform: TransitionOptions<*, in Drawable> = if (isTablet(app)) {
                       radius = true
                        GenericTransitionOptions.withNoTransition()
                    } else {
                        radius = false
                        DrawableTransitionOptions.withCrossFade()
                    }

                    Glide.with(app)
                        .load(banner?.imgUrl)
                        .transition(transform)
                        .placeholder(R.color.bg_feed_item_place_holder)
                        .error(R.color.bg_feed_item_place_holder)
                        .skipMemoryCache(radius)
                        .into(imageView)

                    textView.text = banner?.name ?: ""
                }
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_banner_ad, parent, false)
                Objects.requireNonNull(view, "rootView")
                EmptyHolder(EmptyBinding(view as ConstraintLayout))
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_banner_image, parent, false)
                // id always holds the last looked-up ID, so the exception below names whichever
                // child view was missing.
                var id = R.id.iv_banner_image
                val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (imageView != null) {
                    id = R.id.tv_banner_name
                    val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (textView != null) {
                        return NativeItemHolder(
                            CardImageTextBinding(view as CardView, imageView, textView)
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // wrapIndex folds the position onto an index into items, with the looping flag set only
        // when loopMode is 2. The type therefore comes from the real item and not from the raw
        // adapter position.
        val index = wrapIndex(loopMode == 2, position, realItemCount)
        return items[index].viewType
    }
}
