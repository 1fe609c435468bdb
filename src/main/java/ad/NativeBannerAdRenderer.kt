package ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import util.support.NativeBannerAdConfig
import app.ads3.AdViewController
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import control.ElementController
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * Load, resume, pause and destroy are no-ops, so each render depends only on the container and the
 * ad it is given.
 */
object NativeBannerAdRenderer : AdViewController {
  override fun getAdConfig(): ElementController {
    return NativeBannerAdConfig
  }

  override fun load() {
  }

  override fun resume() {
  }

  override fun pause() {
  }

  override fun destroy() {
  }

  override fun getAdCount(): Int {
    return 3
  }

  override fun showBannerAd(adContainer: ViewGroup, adView: MaxAdView) {
    attachBanner(adContainer, adView)
  }

  override fun showNativeAd(adContainer: ViewGroup, nativeAd: NativeAd) {
    // attachToRoot is false so the view joins the container only after every asset is bound.
    val rootView = LayoutInflater.from(adContainer.context)
      .inflate(R.layout.coins_center_ad_native_banner, adContainer, false)
    // Every child view is required; the first one that is missing is reported below.
    var missingId = R.id.adBody
    val adBody = ViewBindings.findChildViewById<TextView>(rootView, R.id.adBody)
    if (adBody != null) {
      missingId = R.id.adCta
      val adCta = ViewBindings.findChildViewById<TextView>(rootView, R.id.adCta)
      if (adCta != null) {
        missingId = R.id.adHeadline
        val adHeadline = ViewBindings.findChildViewById<TextView>(rootView, R.id.adHeadline)
        if (adHeadline != null) {
          missingId = R.id.adIcon
          val adIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.adIcon)
          if (adIcon != null) {
            // The root of coins_center_ad_native_banner must be a NativeAdView, or this cast
            // throws ClassCastException.
            val adView = rootView as NativeAdView
            adView.headlineView = adHeadline
            adView.bodyView = adBody
            adView.callToActionView = adCta
            adView.iconView = adIcon

            // Set other ad assets.
            adHeadline.text = nativeAd.headline

            // A null body hides the text view, so a reused view never shows stale text.
            if (nativeAd.body == null) {
              adBody.visibility = View.GONE
            } else {
              adBody.visibility = View.VISIBLE
              adBody.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
              adCta.visibility = View.INVISIBLE
            } else {
              adCta.visibility = View.VISIBLE
              adCta.text = nativeAd.callToAction
            }

            // These assets aren't guaranteed to be in every NativeAd, so it's important to
            // check before trying to display them.
            if (nativeAd.icon == null) {
              adIcon.visibility = View.GONE
            } else {
              adIcon.setImageDrawable(nativeAd.icon?.drawable)
              adIcon.visibility = View.VISIBLE
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)
            // Add the AdView to the ad container's view hierarchy.
            adContainer.run {
              // Clearing first keeps exactly one ad in the container when it is rendered again.
              removeAllViews()
              addView(adView)
            }
            return
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if adBody and adCta were found but
    // adHeadline was not, this reports adHeadline.
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
