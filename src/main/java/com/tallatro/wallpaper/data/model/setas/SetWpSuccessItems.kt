package com.tallatro.wallpaper.data.model.setas

import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.FeedItem

/**
 * The header row of the set-as success page.
 */
object SetWpSuccessInfoItem : FeedItem

/**
 * The native ad row of the set-as success page.
 */
data class SetWpSuccessNativeAdItem(val nativeAd: NativeAd) : FeedItem
