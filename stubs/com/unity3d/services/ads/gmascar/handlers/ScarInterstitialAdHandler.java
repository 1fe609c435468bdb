package com.unity3d.services.ads.gmascar.handlers;

/** Stand-in for Unity Ads' SCAR interstitial handler: receives the load and show events of one interstitial. */
public class ScarInterstitialAdHandler {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(int errorCode, String errorString) {}
    public void onAdOpened() {}
    public void onAdClosed() {}
    public void onAdClicked() {}
}
