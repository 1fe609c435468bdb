package app.coins

import com.google.android.gms.ads.nativead.NativeAd

/**
 * List row wrapping a Google Mobile Ads native ad.
 */
class GoogleNativeAdItem(val nativeAd: NativeAd) : CoinListItem
