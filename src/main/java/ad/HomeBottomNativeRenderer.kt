/*
 * Renders a loaded Google native ad with the home bottom banner layout, and passes MAX banners to
 * attachBanner. showNativeAd inflates a new NativeAdView and binds its asset views. It then fills
 * them from the ad, registers the ad and replaces whatever the container held. The lifecycle
 * methods are empty, so no state is kept between calls.
 */
package ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ads3.AdViewController
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import control.ElementController
import util.support.NativeBannerAdConfig
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class HomeBottomNativeRenderer constructor() : AdViewController {

    override fun getAdConfig(): ElementController {
        return NativeBannerAdConfig
    }

    override fun getAdCount(): Int {
        return 3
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
        // Inflated with attachToRoot false so the view can be filled before it is added. A layout
        // whose root is not a NativeAdView fails here with ClassCastException.
        val binding =
            inflater.inflate(R.layout.ad_native_home_bottom_banner, container, false) as NativeAdView

        // Each asset view must exist in the layout. A missing one throws NullPointerException
        // naming its resource, before the container is changed.
        binding.headlineView =
            binding.findViewById(R.id.adHeadline) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    binding.resources.getResourceName(R.id.adHeadline)
                )
            )
        binding.bodyView =
            binding.findViewById(R.id.adBody) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    binding.resources.getResourceName(R.id.adBody)
                )
            )
        binding.callToActionView =
            binding.findViewById(R.id.adCta) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    binding.resources.getResourceName(R.id.adCta)
                )
            )
        binding.iconView =
            binding.findViewById(R.id.adIcon) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    binding.resources.getResourceName(R.id.adIcon)
                )
            )

        // Only checked for presence; it is not assigned to any ad asset.
        binding.findViewById<ImageView>(R.id.iv_banner_ad)?:throw NullPointerException(
            "Missing required view with ID: ".plus(
                binding.resources.getResourceName(R.id.iv_banner_ad)
            )
        )

        (binding.headlineView as TextView).text = nativeAd.headline

        // Optional fields are hidden when null and set VISIBLE otherwise, so the result never
        // depends on the layout's default visibility.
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

        // Called after every asset view is assigned and filled, so the SDK can link the ad to
        // those views for clicks and impressions.
        binding.setNativeAd(nativeAd)

        // Clearing first leaves a single ad view in the container when this runs again.
        container.removeAllViews()
        container.addView(binding)
    }

    /**
     * Follows attachBanner's rules: the container is cleared on a remove-ads purchase and
     * otherwise filled only when empty.
     */
    override fun showBannerAd(container: ViewGroup, maxAdView: MaxAdView) {
        attachBanner(container, maxAdView);
    }

    companion object {

        val instance = HomeBottomNativeRenderer()
    }
}
