package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad request (nothing is requested from a network). */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
