package com.applovin.sdk;

import android.content.Context;

import standin.AdPlaceholder;

/** Stand-in for the AppLovin SDK: initializeSdk reports success on the main thread. */
public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String mediationProvider;
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void setMediationProvider(String provider) { mediationProvider = provider; }
    public String getMediationProvider() { return mediationProvider; }
    public AppLovinSdkSettings getSettings() { return settings; }
    public boolean isInitialized() { return initialized; }

    /**
     * Always reports success with an empty configuration, unlike the AppLovin SDK, which contacts
     * its servers first.
     */
    public void initializeSdk(SdkInitializationListener listener) {
        AdPlaceholder.post(() -> {
            initialized = true;
            if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }
}
