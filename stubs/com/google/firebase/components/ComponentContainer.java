package com.google.firebase.components;

/** Stand-in for Firebase's component container: the components a factory may ask for (none here). */
public interface ComponentContainer {
}
