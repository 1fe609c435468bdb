/*
 * Shows a Google native ad with a media view, using the media layout, and passes MAX banners to
 * attachBanner. Each showNativeAd call inflates a new NativeAdView and binds media, headline,
 * body, call-to-action and icon views. It then fills them from the ad, registers it and swaps it
 * into the container. The lifecycle overrides are empty and no state is held.
 */
package ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import control.ElementController
import app.ads3.AdViewController
import util.support.NativeAdConfig
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class NativeMediaAdRenderer constructor() : AdViewController {

    override fun getAdConfig(): ElementController = NativeAdConfig.plainAdConfig

    /**
     * Returns a fixed count of 1 for this renderer.
     */
    override fun getAdCount(): Int {
        return 1
    }

    override fun load() {

    }

    override fun pause() {

    }

    override fun resume() {

    }

    override fun destroy() {

    }

    override fun showNativeAd(container: ViewGroup, nativeAd: NativeAd) {
        val inflater = LayoutInflater.from(container.context)
        // Not attached on inflate, so the view is complete before it enters the container. A root
        // that is not a NativeAdView fails with ClassCastException.
        val binding =
            inflater.inflate(R.layout.ad_native_with_media_view, container, false) as NativeAdView

        // The media view is bound first. A missing view of any required kind throws
        // NullPointerException naming its resource id, and the container is left untouched.
        binding.mediaView = binding.findViewById(R.id.adMedia)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    binding.resources.getResourceName(R.id.adMedia)
                )
            )
        binding.headlineView = binding.findViewById(R.id.adHeadline)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    binding.resources.getResourceName(R.id.adHeadline)
                )
            )
        binding.bodyView = binding.findViewById(R.id.adBody)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    binding.resources.getResourceName(R.id.adBody)
                )
            )
        binding.callToActionView = binding.findViewById(R.id.adCta)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    binding.resources.getResourceName(R.id.adCta)
                )
            )
        binding.iconView = binding.findViewById(R.id.adIcon)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    binding.resources.getResourceName(R.id.adIcon)
                )
            )

        (binding.headlineView as TextView).text = nativeAd.headline
        // An ad without media content leaves the media view with no content set.
        nativeAd.mediaContent?.let {
            binding.mediaView!!.setMediaContent(it)
        }

        // Body, call-to-action and icon each go GONE when null and are set VISIBLE otherwise,
        // whatever the layout's default.
        if (nativeAd.body == null) {
            binding.bodyView!!.visibility = View.GONE
        } else {
            binding.bodyView!!.visibility = View.VISIBLE
            (binding.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            binding.callToActionView!!.visibility = View.GONE
        } else {
            binding.callToActionView!!.visibility = View.VISIBLE
            (binding.callToActionView as TextView).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            binding.iconView!!.visibility = View.GONE
        } else {
            (binding.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            binding.iconView!!.visibility = View.VISIBLE
        }

        // Comes after all asset views are assigned, so the SDK can attach click and impression
        // tracking to them.
        binding.setNativeAd(nativeAd)

        // Clearing first keeps exactly one ad view in the container.
        container.removeAllViews()
        container.addView(binding)
    }

    /**
     * attachBanner clears the container after a remove-ads purchase and otherwise adds the banner
     * only to an empty container.
     */
    override fun showBannerAd(container: ViewGroup, maxAdView: MaxAdView) {
        attachBanner(container, maxAdView)
    }

    companion object {

        val instance = NativeMediaAdRenderer()

    }
}
