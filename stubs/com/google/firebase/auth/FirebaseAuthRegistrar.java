package com.google.firebase.auth;

/** Stand-in for Firebase Auth's component registrar: its component factory gives the one FirebaseAuth. */
public class FirebaseAuthRegistrar {
    public static FirebaseAuth _lambda$getComponents$0(Object container) {
        return FirebaseAuth.getInstance();
    }
}
