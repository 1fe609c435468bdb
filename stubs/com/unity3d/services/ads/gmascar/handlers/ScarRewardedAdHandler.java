package com.unity3d.services.ads.gmascar.handlers;

/** Stand-in for Unity Ads' SCAR rewarded handler: receives the load, show and reward events of one rewarded ad. */
public class ScarRewardedAdHandler {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(int errorCode, String errorString) {}
    public void onAdOpened() {}
    public void onAdClosed() {}
    public void onAdClicked() {}
    public void onUserEarnedReward() {}
}
