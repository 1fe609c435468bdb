package com.google.firebase.auth;

/** Stand-in for Firebase Auth's credential: the provider and the token it came from. */
public class AuthCredential {
    private final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() { return provider; }
    public String getSignInMethod() { return provider; }
}
