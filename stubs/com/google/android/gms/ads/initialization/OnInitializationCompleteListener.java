package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads' initialization listener. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
