package com.google.firebase.crashlytics;

/** Stand-in for Firebase Crashlytics: keys, logs and exceptions go nowhere; nothing is sent. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {}

    public void log(String message) {}

    public void recordException(Throwable throwable) {}
}
