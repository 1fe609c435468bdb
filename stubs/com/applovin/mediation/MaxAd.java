package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

/** Stand-in for AppLovin MAX's loaded-ad interface (the SDK can't be had here). */
public interface MaxAd {
    MaxAdFormat getFormat();
    AppLovinSdkUtils.Size getSize();
    String getAdUnitId();
    String getNetworkName();
    double getRevenue();
}
