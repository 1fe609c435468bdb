package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/** Stand-in for AppLovin MAX's native ad listener. */
public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {}
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {}
    public void onNativeAdClicked(MaxAd ad) {}
}
