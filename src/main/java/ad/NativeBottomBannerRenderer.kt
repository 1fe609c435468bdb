/*
 * Draws a Google native ad into a container with the bottom banner layout, and hands MAX banners
 * to attachBanner. showNativeAd builds a new NativeAdView on every call and binds headline, body,
 * call-to-action and icon. It then fills those views, registers the ad and puts the view in place
 * of the container's children. load, pause, resume and destroy do nothing.
 */
package ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ads.AdUtils
import app.ads3.AdViewController
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import control.ElementController
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class NativeBottomBannerRenderer constructor() : AdViewController {

    /**
     * The AdUtils object serves as this renderer's config.
     */
    override fun getAdConfig(): ElementController {
        return AdUtils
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
        // attachToRoot is false, so the container stays unchanged until the view is complete. The
        // cast fails with ClassCastException if the layout root is not a NativeAdView.
        val binding =
            inflater.inflate(R.layout.ad_native_bottom_banner, container, false)as NativeAdView

        // A layout missing any required asset view throws NullPointerException with that view's
        // resource name.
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

        // Only checked for presence; this image is not bound to any part of the ad.
        binding.findViewById<ImageView>(R.id.iv_banner_ad)?:throw NullPointerException(
            "Missing required view with ID: ".plus(
                binding.resources.getResourceName(R.id.iv_banner_ad)
            )
        )

        (binding.headlineView as TextView).text = nativeAd.headline

        // A null body hides its view; otherwise the view is made visible explicitly and gets the
        // text.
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

        // The icon view is hidden for ads that carry no icon.
        if (nativeAd.icon == null) {
            binding.iconView!!.visibility = View.GONE
        } else {
            (binding.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            binding.iconView!!.visibility = View.VISIBLE
        }

        // Registered only after all asset views are set, so the SDK can track clicks and
        // impressions on them.
        binding.setNativeAd(nativeAd)

        // Replacing the children means a second call shows the new ad instead of stacking two.
        container.removeAllViews()
        container.addView(binding)
    }

    /**
     * Defers to attachBanner, which clears the container after a remove-ads purchase and otherwise
     * fills it only when empty.
     */
    override fun showBannerAd(container: ViewGroup, maxAdView: MaxAdView) {
        attachBanner(container, maxAdView);
    }

    companion object {

        val instance = NativeBottomBannerRenderer()
    }
}
