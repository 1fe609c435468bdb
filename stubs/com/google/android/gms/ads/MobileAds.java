package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

import standin.AdPlaceholder;

/** Stand-in for Google Mobile Ads' entry point: initialize completes on the main thread with no adapters. */
public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdPlaceholder.post(() -> {
            if (listener != null) listener.onInitializationComplete(Collections::emptyMap);
        });
    }

    /**
     * Null is stored as given here, while the Google Mobile Ads SDK rejects a null configuration.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
