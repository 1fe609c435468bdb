package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdPlaceholder;

/** Stand-in for AppLovin MAX's native ad view: a plain placeholder. */
public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
        addView(AdPlaceholder.view(context), new LayoutParams(-1, -1));
    }
}
