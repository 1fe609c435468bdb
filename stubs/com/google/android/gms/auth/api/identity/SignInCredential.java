package com.google.android.gms.auth.api.identity;

import android.net.Uri;

/** Stand-in for Google Identity One Tap's credential: a local account. */
public final class SignInCredential {
    private final String id;
    private final String displayName;
    private final String googleIdToken;

    public SignInCredential(String id, String displayName, String googleIdToken) {
        this.id = id;
        this.displayName = displayName;
        this.googleIdToken = googleIdToken;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getGoogleIdToken() { return googleIdToken; }
    /**
     * Always null here; a real credential carries a password when the user picked a saved one.
     */
    public String getPassword() { return null; }
    public Uri getProfilePictureUri() { return null; }
}
