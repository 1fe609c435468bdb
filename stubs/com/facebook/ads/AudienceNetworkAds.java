package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network's entry point (the SDK can't be had here). */
public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {}

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
