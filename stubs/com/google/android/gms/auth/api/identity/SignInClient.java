package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Google Identity One Tap's client: beginSignIn gives an intent for this app's own package, and any result reads as the local account. */
public final class SignInClient {
    private final Context context;

    SignInClient(Context context) {
        this.context = context;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        Intent intent = new Intent("com.google.android.gms.auth.api.identity.SIGN_IN").setPackage(context.getPackageName());
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forResult(new BeginSignInResult(pi));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) {
        return new SignInCredential("local.user@localhost", "Local user", "local-google-id-token");
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
