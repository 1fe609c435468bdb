/*
 * Shows a native ad as a feed row. create inflates ad_native_wallpaper_feed and builds the binding
 * by hand, failing with the name of the first missing child view. init then registers the asset
 * views with the NativeAdView, and bindAd fills them from a NativeAd. Body, call to action and
 * icon are hidden when null and made visible again when present, so they do not keep the previous
 * ad's visibility.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.AdNativeWallpaperFeedBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class NativeAdViewHolder(val binding: AdNativeWallpaperFeedBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        // These views are assigned once per holder, telling the NativeAdView which child shows
        // each asset; bindAd then only changes their content.
        binding.adView.apply {
            mediaView = binding.adMedia
            headlineView = binding.adHeadline
            bodyView = binding.adBody
            callToActionView = binding.adCta
            iconView = binding.adIcon
        }
    }

    fun bindAd(nativeAd: NativeAd) {
        binding.adHeadline.text = nativeAd.headline
        binding.adMedia.apply {
            setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            // A null mediaContent skips setMediaContent, so the media view is not updated for this
            // ad.
            nativeAd.mediaContent?.let { setMediaContent(it) }
        }
        // Body and call to action each switch between GONE and VISIBLE rather than only hiding, so
        // a row reused for an ad that has them shows them again.
        if (nativeAd.body == null) {
            binding.adBody.isGone = true
        } else {
            binding.adBody.isVisible = true
            binding.adBody.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            binding.adCta.isGone = true
        } else {
            binding.adCta.isVisible = true
            binding.adCta.text = nativeAd.callToAction
        }
        nativeAd.icon.let {
            if (it == null) {
                binding.adIcon.isGone = true
            } else {
                binding.adIcon.apply {
                    setImageDrawable(it.drawable)
                    isVisible = true
                }
            }
        }
        // setNativeAd comes after every asset is filled, so the ad is attached to views that
        // already show its content.
        binding.adView.setNativeAd(nativeAd)
    }

    companion object {
        fun create(parent: ViewGroup): NativeAdViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.ad_native_wallpaper_feed, parent, false)
            // Id of the view that is looked up last, reported when one is missing
            var id = R.id.adBody
            // Each lookup is nested in the previous one, and id is advanced just before it, so on
            // failure id names the first missing view. For example, if adCta is absent, id is
            // R.id.adCta and no later lookup runs.
            val adBody = ViewBindings.findChildViewById<TextView>(view, R.id.adBody)
            if (adBody != null) {
                id = R.id.adCta
                val adCta = ViewBindings.findChildViewById<TextView>(view, R.id.adCta)
                if (adCta != null) {
                    id = R.id.adHeadline
                    val adHeadline = ViewBindings.findChildViewById<TextView>(view, R.id.adHeadline)
                    if (adHeadline != null) {
                        id = R.id.adIcon
                        val adIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.adIcon)
                        if (adIcon != null) {
                            // The root must be a CardView; it is passed as both the first and the
                            // sixth argument of the binding.
                            val cardView = view as CardView
                            id = R.id.adMedia
                            val adMedia = ViewBindings.findChildViewById<MediaView>(view, R.id.adMedia)
                            if (adMedia != null) {
                                id = R.id.adView
                                val adView = ViewBindings.findChildViewById<NativeAdView>(view, R.id.adView)
                                if (adView != null) {
                                    val binding = AdNativeWallpaperFeedBinding(
                                        cardView,
                                        adBody,
                                        adCta,
                                        adHeadline,
                                        adIcon,
                                        cardView,
                                        adMedia,
                                        adView
                                    )
                                    return NativeAdViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returns null; the exception message carries the resource
            // name of that view.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
