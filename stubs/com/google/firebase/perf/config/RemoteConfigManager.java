package com.google.firebase.perf.config;

import android.util.Log;

/** Stand-in for Firebase Performance's remote config manager; a and b are its fetch-result callbacks (success flag, failure). */
public class RemoteConfigManager {
    private boolean fetched;

    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.fetched = true;
    }

    public static void b(RemoteConfigManager manager, Exception error) {
        Log.w("FirebasePerformance", "Call to Remote Config failed: " + error);
    }

    public boolean isFetched() { return fetched; }
}
