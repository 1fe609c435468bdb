/*
 * Wraps a loaded ad of one of three SDK types, together with the oid and AdId2 it was loaded for,
 * so that callers can release any kind through destroy.
 */
package ad.model

import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.nativead.NativeAd

abstract class AdHolder(val oid: String, val adId: AdId2) {
      abstract fun destroy()

      class MaxAdViewHolder(val adView: MaxAdView?, oid: String, adId: AdId2) : AdHolder(oid = oid, adId = adId) {
            override fun destroy() {
                  // The view may be null, in which case destroy does nothing.
                  adView?.destroy()
            }
      }

      class MaxNativeAdHolder(
              val nativeAdView: MaxNativeAdView,
              val nativeAdLoader: MaxNativeAdLoader,
              val ad: MaxAd,
              oid: String,
              adId: AdId2
      ) : AdHolder(oid = oid, adId = adId) {
            override fun destroy() {
                  // The MAX native ad is released through the loader that created it, not through
                  // its view.
                  nativeAdLoader.destroy(ad)
            }
      }

      class GoogleNativeAdHolder(
              val nativeAd: NativeAd,
              oid: String,
              adId: AdId2
      ) : AdHolder(oid = oid, adId = adId) {
            override fun destroy() {
                  nativeAd.destroy()
            }
      }
}
