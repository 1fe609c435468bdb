package com.applovin.sdk;

/** Stand-in for AppLovin's SDK settings: keeps the two flags the app sets. */
public final class AppLovinSdkSettings {
    private boolean verboseLogging;
    private boolean creativeDebuggerEnabled;

    public void setVerboseLogging(boolean enabled) { verboseLogging = enabled; }
    public boolean isVerboseLoggingEnabled() { return verboseLogging; }
    public void setCreativeDebuggerEnabled(boolean enabled) { creativeDebuggerEnabled = enabled; }
    public boolean isCreativeDebuggerEnabled() { return creativeDebuggerEnabled; }
}
