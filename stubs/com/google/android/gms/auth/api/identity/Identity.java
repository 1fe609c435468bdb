package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Google Identity's entry point. */
public final class Identity {
    private Identity() {}

    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient(activity);
    }

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context);
    }
}
