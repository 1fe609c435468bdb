/*
 * Shows one wallpaper in the home feed grid. create inflates item_feed_wallpaper and binds its
 * children by hand. bind then fills them for each ItemWallpaper: aspect ratio, type tag, optional
 * coin price, the puzzle lock view and the click handler. The thumbnail is loaded by Glide at a
 * size derived from the section's grid count. Each conditional view is set on both branches, so a
 * recycled holder does not carry state over from its previous wallpaper.
 */
package app.feed

import app.ads.AdUtils
import wallpaper.support.UiHelpers
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemFeedWallpaperBinding
import display.DensityUtils
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tallatro.view.RatioImageView
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleBridgeView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.util.ErrorLogger

class WallpaperViewHolder(val binding: ItemFeedWallpaperBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): WallpaperViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_wallpaper, parent, false)
            // Id of the view that is looked up last, reported when one is missing
            var id = R.id.imageView
            // id is set to each view's ID before that view is looked up, so if tagIV is absent the
            // error names R.id.tagIV.
            val imageView = ViewBindings.findChildViewById<RatioImageView>(
                view,
                R.id.imageView
            )
            if (imageView != null) {
                id = R.id.puzzleBridge
                val puzzleBridge = ViewBindings.findChildViewById<PuzzleBridgeView>(view, R.id.puzzleBridge)
                if (puzzleBridge != null) {
                    id = R.id.tagIV
                    val tagIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.tagIV)
                    if (tagIV != null) {
                        id = R.id.valueLayout
                        val valueLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.valueLayout)
                        if (valueLayout != null) {
                            id = R.id.valueTV
                            val valueTV = ViewBindings.findChildViewById<TextView>(view, R.id.valueTV)
                            if (valueTV != null) {
                                val binding = ItemFeedWallpaperBinding(
                                    view as CardView,
                                    imageView,
                                    puzzleBridge,
                                    tagIV,
                                    valueLayout,
                                    valueTV
                                )
                                return WallpaperViewHolder(binding)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    fun bind(wallpaper: ItemWallpaper, showCoinValue: Boolean, onItemClick: (ItemWallpaper) -> Unit) {
        val context = binding.root.context
        binding.imageView.apply {
            // The ratio comes from DensityUtils.getScreenRatio on every bind rather than from the
            // wallpaper itself.
            setRatio(DensityUtils.getScreenRatio(context))
        }
        binding.tagIV.run {
            // Types 1, 2 and 3 each get their own tag drawable. Any other type hides the tag with
            // GONE, which also clears a tag left over from an earlier bind.
            when (wallpaper.type) {
                1 -> {
                    setImageDrawable(UiHelpers.tag4d(context))
                    AdUtils.showView(this)
                }
                2 -> {
                    setImageDrawable(UiHelpers.tagGravity(context))
                    AdUtils.showView(this)
                }
                3 -> {
                    setImageDrawable(UiHelpers.tagLive(context))
                    AdUtils.showView(this)
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }
        // The coin price shows only when the caller allows it and the wallpaper is locked by
        // coins; otherwise the value layout is hidden through AdUtils.makeInvisible.
        if (showCoinValue && wallpaper.lockedByCoin) {
            binding.valueTV.text = wallpaper.lock.coinCount.toString()
            AdUtils.showView(binding.valueLayout)
        } else {
            AdUtils.makeInvisible(binding.valueLayout)
        }
        // GridLayoutCache supplies the width and height for this effectGrid. They go to Glide's
        // override, so the thumbnail is decoded at that size rather than at the source size.
        val (width, height) = GridLayoutCache.computeSizes(context, wallpaper.sectionItem.effectGrid)
        val isDarkMode = ErrorLogger.isDarkMode(context)
        // In dark mode the cross-fade is dropped and the memory cache is skipped, so each load
        // decodes afresh and appears without a fade.
        val transition: TransitionOptions<*, Drawable> =
            if (isDarkMode) GenericTransitionOptions.withNoTransition<Drawable>() else DrawableTransitionOptions.withCrossFade()
        Glide.with(binding.imageView.context)
            .load(wallpaper.thumbUrl)
            .transition(transition)
            .placeholder(R.color.bg_feed_item_place_holder)
            .skipMemoryCache(isDarkMode)
            .override(width, height)
            .into(binding.imageView)
        binding.puzzleBridge.bindLock(wallpaper.lock)
        // The listener is replaced on each bind, so a recycled row reports the wallpaper it now
        // shows.
        binding.imageView.setOnClickListener { onItemClick(wallpaper) }
    }
}
