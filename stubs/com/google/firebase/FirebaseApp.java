package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

/** Stand-in for Firebase's app object (Firebase can't be had here): hands out the stand-in components, for the running application's context. */
public final class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;
    private RemoteConfigComponent remoteConfig;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        // Builds the app on first call here, where the real getInstance throws until initializeApp
        // has run.
        if (instance == null) instance = new FirebaseApp(currentApplication());
        return instance;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("FirebaseApp has no application context", e);
        }
    }

    public Context getApplicationContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> component) {
        if (component == RemoteConfigComponent.class) {
            if (remoteConfig == null) remoteConfig = new RemoteConfigComponent(context);
            return (T) remoteConfig;
        }
        throw new IllegalArgumentException("No stand-in for component " + component.getName());
    }
}
