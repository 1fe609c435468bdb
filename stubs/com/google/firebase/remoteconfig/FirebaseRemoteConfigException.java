package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's exception. */
public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
