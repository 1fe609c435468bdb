package com.facebook.appevents;

/** Stand-in for a Facebook SDK app-events holder, under the name the compiler gave it: c is its (absent) purchase logger. */
public final class g_2 {
    public static final Object c = null;

    private g_2() {}
}
