package com.google.firebase.auth;

import android.net.Uri;

/** Stand-in for Firebase Auth's profile change request. */
public final class UserProfileChangeRequest {
    private final String displayName;
    private final Uri photoUri;

    private UserProfileChangeRequest(String displayName, Uri photoUri) {
        this.displayName = displayName;
        this.photoUri = photoUri;
    }

    public String getDisplayName() { return displayName; }
    public Uri getPhotoUri() { return photoUri; }

    public static final class Builder {
        private String displayName;
        private Uri photoUri;

        /**
         * A null name is simply unset here; the real builder records it as a request to remove the
         * name.
         */
        public Builder setDisplayName(String name) {
            displayName = name;
            return this;
        }

        public Builder setPhotoUri(Uri uri) {
            photoUri = uri;
            return this;
        }

        public UserProfileChangeRequest build() { return new UserProfileChangeRequest(displayName, photoUri); }
    }
}
