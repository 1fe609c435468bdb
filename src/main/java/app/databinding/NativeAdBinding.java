package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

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

    /** The same view as adBodyText, under the name the screen's own code uses. */
    @NonNull public final TextView adBody;
    /** The same view as actionText, under the name the screen's own code uses. */
    @NonNull public final TextView adCta;
    /** The same view as adHeadlineText, under the name the screen's own code uses. */
    @NonNull public final TextView adHeadline;
    /** The same view as iconImageView, under the name the screen's own code uses. */
    @NonNull public final ImageView adIcon;
    /** The same view as nativeAdView, under the name the screen's own code uses. */
    @NonNull public final NativeAdView adView;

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
        this.adBody = adBodyText;
        this.adCta = actionText;
        this.adHeadline = adHeadlineText;
        this.adIcon = iconImageView;
        this.adView = nativeAdView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdBinding bind(@NonNull View rootView) {
        int id = R.id.adBody;
        TextView adBody = ViewBindings.findChildViewById(rootView, id);
        if (adBody != null) {
            id = R.id.adCta;
            TextView adCta = ViewBindings.findChildViewById(rootView, id);
            if (adCta != null) {
                id = R.id.adHeadline;
                TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
                if (adHeadline != null) {
                    id = R.id.adIcon;
                    ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
                    if (adIcon != null) {
                        id = R.id.adView;
                        NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
                        if (adView != null) {
                            return new NativeAdBinding((CardView) rootView, adBody, adCta, adHeadline, adIcon, adView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
