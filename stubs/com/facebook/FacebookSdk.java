package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK's entry point: only whether it was initialized. */
public final class FacebookSdk {
    private static volatile boolean initialized;

    private FacebookSdk() {}

    public static synchronized void sdkInitialize(Context applicationContext) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The stand-in logs no app events, so crash reports that hang on it are never sent. */
    public static boolean getAutoLogAppEventsEnabled() {
        return false;
    }
}
