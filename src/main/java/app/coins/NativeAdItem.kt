package app.coins

import ad.model.AdHolder

/**
 * List row wrapping a loaded native ad holder.
 */
class NativeAdItem(val nativeAd: AdHolder.MaxNativeAdHolder) : CoinListItem
