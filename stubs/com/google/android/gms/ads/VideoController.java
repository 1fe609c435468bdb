package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' video controller. */
public final class VideoController {
    private boolean muted = true;

    public boolean isMuted() { return muted; }
    public void mute(boolean mute) { muted = mute; }
}
