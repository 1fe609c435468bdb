package com.tallatro.wallpaper.data.model

import com.google.android.gms.ads.nativead.NativeAd

/**
 * A loaded native ad shown as one row of a feed.
 */
data class NativeItem(val nativeAd: NativeAd) : FeedItem {

    fun destroy() {
        nativeAd.destroy()
    }
}
