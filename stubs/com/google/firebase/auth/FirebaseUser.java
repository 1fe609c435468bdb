package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Firebase Auth's user: a local account. */
public class FirebaseUser {
    private final String uid;
    private final String providerId;
    private String displayName;
    private Uri photoUrl;

    FirebaseUser(String uid, String providerId, String displayName) {
        this.uid = uid;
        this.providerId = providerId;
        this.displayName = displayName;
    }

    public String getUid() { return uid; }
    public String getProviderId() { return providerId; }
    public String getDisplayName() { return displayName; }
    public Uri getPhotoUrl() { return photoUrl; }
    public String getEmail() { return null; }
    public boolean isAnonymous() { return false; }

    /**
     * Only changes this local object and returns a finished task, while the real call updates the
     * account on the server.
     */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.getDisplayName() != null) displayName = request.getDisplayName();
        if (request.getPhotoUri() != null) photoUrl = request.getPhotoUri();
        return Tasks.forResult(null);
    }
}
