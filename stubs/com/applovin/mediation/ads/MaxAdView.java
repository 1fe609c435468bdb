package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdkUtils;

import standin.AdPlaceholder;

/** Stand-in for AppLovin MAX's banner view: loadAd shows a plain placeholder and reports onAdLoaded and onAdDisplayed on the main thread. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * Always succeeds with a local placeholder and zero revenue, so onAdLoadFailed is never
     * reported, unlike AppLovin MAX, which loads over the network and can fail.
     */
    public void loadAd() {
        AdPlaceholder.post(() -> {
            removeAllViews();
            addView(AdPlaceholder.view(getContext()), new LayoutParams(-1, -1));
            MaxAd ad = new LocalAd(adUnitId, MaxAdFormat.BANNER);
            if (listener != null) {
                listener.onAdLoaded(ad);
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    /** The stand-in never refreshes, so pausing and resuming refresh do nothing. */
    public void stopAutoRefresh() {
    }

    public void startAutoRefresh() {
    }

    public void destroy() {
        removeAllViews();
        listener = null;
        revenueListener = null;
    }

    /** The ad a stand-in loads: no network, no revenue. */
    public static final class LocalAd implements MaxAd {
        private final String adUnitId;
        private final MaxAdFormat format;

        public LocalAd(String adUnitId, MaxAdFormat format) {
            this.adUnitId = adUnitId;
            this.format = format;
        }

        @Override public MaxAdFormat getFormat() { return format; }
        @Override public AppLovinSdkUtils.Size getSize() { return new AppLovinSdkUtils.Size(-1, 50); }
        @Override public String getAdUnitId() { return adUnitId; }
        @Override public String getNetworkName() { return "local"; }
        @Override public double getRevenue() { return 0; }
    }
}
