package com.google.android.gms.ads.nativead;

/** Part of the Google Mobile Ads stand-in: makes the placeholder native ad. */
public final class LocalNativeAds {
    private LocalNativeAds() {}

    public static NativeAd create() { return new NativeAd.Local(); }
}
