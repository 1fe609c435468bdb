package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' media content: the placeholder has no video. */
public final class MediaContent {
    private final VideoController videoController = new VideoController();

    public boolean hasVideoContent() { return false; }
    public VideoController getVideoController() { return videoController; }
    public float getAspectRatio() { return 16f / 9f; }
}
