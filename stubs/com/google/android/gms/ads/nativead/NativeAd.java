package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** Stand-in for Google Mobile Ads' native ad: a placeholder with plain text assets and a solid icon. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** A native ad image asset. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
        public abstract double getScale();
    }

    public abstract String getHeadline();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract Image getIcon();
    public abstract MediaContent getMediaContent();
    public abstract ResponseInfo getResponseInfo();
    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
    public abstract void destroy();

    /** The ad the stand-in's AdLoader delivers. */
    static final class Local extends NativeAd {
        private final MediaContent mediaContent = new MediaContent();
        private final ResponseInfo responseInfo = new ResponseInfo();
        private OnPaidEventListener onPaidEventListener;

        @Override public String getHeadline() { return "Ad"; }
        @Override public String getBody() { return "Placeholder ad"; }
        @Override public String getCallToAction() { return "Open"; }
        @Override public MediaContent getMediaContent() { return mediaContent; }
        @Override public ResponseInfo getResponseInfo() { return responseInfo; }
        /**
         * The listener is kept but never called here, while the real ad reports each paid
         * impression to it.
         */
        @Override public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }
        @Override public void destroy() { onPaidEventListener = null; }

        /**
         * Each call builds a new grey image of scale 1 with an empty URI, where the real ad gives
         * its loaded icon or null.
         */
        @Override public Image getIcon() {
            return new Image() {
                @Override public Drawable getDrawable() { return new ColorDrawable(Color.GRAY); }
                @Override public Uri getUri() { return Uri.EMPTY; }
                @Override public double getScale() { return 1; }
            };
        }
    }
}
