package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The root is the surrounding CardView, not the NativeAdView, so getRoot returns the card. The ad
 * view and its assets are reached through the fields.
 */
public final class NativeAdBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView adBodyText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final TextView adHeadlineText;

    @NonNull
    public final ImageView iconImageView;

    /**
     * Three TextView arguments come in body, action, headline order. A swap compiles and puts text
     * in the wrong view.
     */
    public NativeAdBinding(@NonNull CardView rootView, @NonNull TextView adBodyText,
            @NonNull TextView actionText, @NonNull TextView adHeadlineText,
            @NonNull ImageView iconImageView, @NonNull NativeAdView nativeAdView) {
        this.rootView = rootView;
        this.adBodyText = adBodyText;
        this.actionText = actionText;
        this.adHeadlineText = adHeadlineText;
        this.iconImageView = iconImageView;
        this.nativeAdView = nativeAdView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
