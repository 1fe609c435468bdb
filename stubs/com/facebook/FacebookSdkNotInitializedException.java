package com.facebook;

/** Stand-in for the Facebook SDK's "not initialized" failure. */
public class FacebookSdkNotInitializedException extends FacebookException {
    public FacebookSdkNotInitializedException(String message) {
        super(message);
    }
}
