package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

/** Stand-in for Google Mobile Ads' media view: shows a plain grey block once it has media content. */
public class MediaView extends FrameLayout {
    private MediaContent mediaContent;
    private ImageView.ScaleType scaleType;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent content) {
        mediaContent = content;
        setBackgroundColor(content == null ? Color.TRANSPARENT : Color.GRAY);
    }

    public MediaContent getMediaContent() { return mediaContent; }

    /**
     * The scale type is only stored and nothing reads it, while the real view scales its image
     * with it.
     */
    public void setImageScaleType(ImageView.ScaleType type) { scaleType = type; }
}
