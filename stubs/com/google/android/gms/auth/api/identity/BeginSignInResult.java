package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

/** Stand-in for Google Identity One Tap's result: the intent that would open the account sheet. */
public final class BeginSignInResult {
    private final PendingIntent pendingIntent;

    public BeginSignInResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() { return pendingIntent; }
}
