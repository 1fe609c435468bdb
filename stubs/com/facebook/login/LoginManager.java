package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

import standin.AdPlaceholder;

/** Stand-in for the Facebook SDK's login manager: a login answers, on the main thread, with a local account and a local token holding the permissions asked for. */
public class LoginManager {
    public static final String TAG = "LoginManager";
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    /** Starts the login screen from an activity; the stand-in has none to start. */
    public interface StartActivityDelegate {
        Activity getActivityContext();
    }

    public static final class ActivityStartActivityDelegate implements StartActivityDelegate {
        private final Activity activity;

        public ActivityStartActivityDelegate(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Activity getActivityContext() { return activity; }
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public static boolean isPublishPermission(String permission) {
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage")
                || permission.equals("ads_management") || permission.equals("create_event") || permission.equals("rsvp_event"));
    }

    /**
     * The callback manager is ignored here, and a later call replaces the one callback kept.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        startLogin(new ActivityStartActivityDelegate(activity), createLoginRequest(new LoginConfiguration(permissions)));
    }

    public LoginClient.Request createLoginRequest(LoginConfiguration configuration) {
        return new LoginClient.Request(configuration.getPermissions());
    }

    /**
     * No login screen opens and the delegate is ignored, so only onSuccess is reported, never
     * onCancel or onError.
     */
    public void startLogin(StartActivityDelegate delegate, LoginClient.Request request) {
        AdPlaceholder.post(() -> {
            FacebookCallback<LoginResult> cb = callback;
            if (cb != null) {
                cb.onSuccess(new LoginResult(new AccessToken("local-facebook-token", "local-facebook-user", request.getPermissions())));
            }
        });
    }

    /**
     * Does nothing here, while the Facebook SDK clears its current access token and profile.
     */
    public void logOut() {}
}
