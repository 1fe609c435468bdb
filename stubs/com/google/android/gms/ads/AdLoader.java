package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.LocalNativeAds;
import com.google.android.gms.ads.nativead.NativeAd;

import standin.AdPlaceholder;

/** Stand-in for Google Mobile Ads' native ad loader: loadAd delivers a placeholder native ad on the main thread, then reports onAdLoaded. */
public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public boolean isLoading() { return loading; }

    /**
     * The request is ignored and onAdFailedToLoad is never called here, unlike Google Mobile Ads.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        AdPlaceholder.post(() -> {
            loading = false;
            if (nativeListener != null) nativeListener.onNativeAdLoaded(LocalNativeAds.create());
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() { return new AdLoader(nativeListener, adListener); }
    }
}
