/*
 * Builds an AdMob native ad view from a layout and places it into a given container. The inflated
 * layout is bound view by view, each asset is registered on the NativeAdView, texts and images are
 * filled with missing ones hidden, and only then is the ad attached and the container's contents
 * replaced.
 */
package ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.ads3.AdViewController
import util.support.NativeAdConfig
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * Renders AdMob native ads into the unlocked layout and hands banners to attachBanner. The
 * lifecycle hooks do nothing and adCount is always 0, so this object keeps no ad state.
 */
object NativeAdRenderer : AdViewController {

      override fun getAdConfig() = NativeAdConfig.mediaAdConfig


      /**
       * Banners are not laid out here; attachBanner places the MAX view into the container.
       */
      override fun showBannerAd(container: ViewGroup, ad: MaxAdView) {
            attachBanner(container, ad)
      }

      /**
       * The view is inflated without attaching, so it joins the container only after all binding
       * at the end.
       */
      override fun showNativeAd(container: ViewGroup, ad: NativeAd) {
            val adViewUnlock =
                  LayoutInflater.from(container.context).inflate(
                        R.layout.ad_native_unlocked_view,
                        container,
                        false
                  )

            // Every view of the layout is required; a missing one fails with its resource name
            val body = ViewBindings.findChildViewById<TextView>(adViewUnlock, R.id.adBody)
                  ?: throw NullPointerException("Missing required view with ID: " + adViewUnlock.resources.getResourceName(R.id.adBody))
            val button = ViewBindings.findChildViewById<TextView>(adViewUnlock, R.id.adCta)
                  ?: throw NullPointerException("Missing required view with ID: " + adViewUnlock.resources.getResourceName(R.id.adCta))
            val headline = ViewBindings.findChildViewById<TextView>(adViewUnlock, R.id.adHeadline)
                  ?: throw NullPointerException("Missing required view with ID: " + adViewUnlock.resources.getResourceName(R.id.adHeadline))
            val icon = ViewBindings.findChildViewById<ImageView>(adViewUnlock, R.id.adIcon)
                  ?: throw NullPointerException("Missing required view with ID: " + adViewUnlock.resources.getResourceName(R.id.adIcon))
            // The layout root itself is cast to CardView; a different root type fails here with a
            // ClassCastException.
            val root = adViewUnlock as CardView
            val mediaView = ViewBindings.findChildViewById<MediaView>(adViewUnlock, R.id.adMedia)
                  ?: throw NullPointerException("Missing required view with ID: " + adViewUnlock.resources.getResourceName(R.id.adMedia))
            val adView = ViewBindings.findChildViewById<NativeAdView>(adViewUnlock, R.id.adView)
                  ?: throw NullPointerException("Missing required view with ID: " + adViewUnlock.resources.getResourceName(R.id.adView))
            ViewBindings.findChildViewById<RelativeLayout>(adViewUnlock, R.id.rlAdInfo)
                  ?: throw NullPointerException("Missing required view with ID: " + adViewUnlock.resources.getResourceName(R.id.rlAdInfo))
            // The assets are registered on the NativeAdView before setNativeAd below, so the SDK
            // can track impressions and clicks on them.
            adView.mediaView = mediaView
            adView.headlineView = headline
            adView.bodyView = body
            adView.callToActionView = button
            adView.iconView = icon

            headline.text = ad.headline
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            // With no media content the MediaView is left empty, but it stays visible.
            ad.mediaContent?.let { mediaView.setMediaContent(it) }

            // Optional text assets are hidden when absent, so an empty body or button takes no
            // space.
            if (ad.body == null) {
                  body.visibility = View.GONE
            } else {
                  body.visibility = View.VISIBLE
                  body.text = ad.body
            }

            if (ad.callToAction == null) {
                  button.visibility = View.GONE
            } else {
                  button.visibility = View.VISIBLE
                  button.text = ad.callToAction
            }

            val iconDrawable = ad.icon
            if (iconDrawable == null) {
                  icon.visibility = View.GONE
            } else {
                  icon.setImageDrawable(iconDrawable.drawable)
                  icon.visibility = View.VISIBLE
            }

            // Called after all assets are set and registered; the view becomes visible only when
            // added to the container below.
            adView.setNativeAd(ad)

            // Clearing first leaves this ad as the container's only child, replacing any ad shown
            // before.
            container.removeAllViews()
            container.addView(root)
      }

      override fun load() {

      }

      override fun resume() {

      }

      override fun pause() {

      }

      override fun destroy() {

      }

      override fun getAdCount(): Int = 0
}
