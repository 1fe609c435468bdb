package com.facebook.internal;

/** Stand-in for a Facebook SDK utility as the compiler named it: C() tells whether data processing is restricted (never here). */
public final class n0_2 {
    private n0_2() {}

    public static boolean C() {
        return false;
    }
}
