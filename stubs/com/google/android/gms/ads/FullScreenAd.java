package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;

import standin.AdPlaceholder;

/** Part of the Google Mobile Ads stand-in: what its interstitial, rewarded and rewarded interstitial ads share. show puts a plain placeholder over the activity and reports shown, reward earned (rewarded kinds), then dismissed, on the main thread. */
public abstract class FullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }
    /**
     * Ignored here, while Google Mobile Ads applies it to the shown ad.
     */
    public void setImmersiveMode(boolean immersive) {}

    /**
     * Paid value is a fixed zero in USD and the reward a fixed 1 of type "reward", and
     * onAdFailedToShowFullScreenContent is never called here.
     */
    protected void showPlaceholder(Activity activity, OnUserEarnedRewardListener rewardListener) {
        AdPlaceholder.showFullScreen(activity, () -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(AdValue.zza(0, "USD", 0));
            if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
        }, () -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (cb != null) cb.onAdDismissedFullScreenContent();
        });
    }
}
