package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;

import standin.AdPlaceholder;

/** Stand-in for AppLovin MAX's native ad loader: loadAd reports a placeholder ad to the listener on the main thread. */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholder.post(() -> {
            if (listener != null) {
                listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAdView.LocalAd(adUnitId, MaxAdFormat.NATIVE));
            }
        });
    }

    /**
     * Does nothing here, while AppLovin MAX releases the given ad's resources.
     */
    public void destroy(MaxAd ad) {}

    public void destroy() {
        listener = null;
    }
}
