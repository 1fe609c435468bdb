/*
 * Inflates or wraps the layout that shows a native ad inside a wallpaper feed and exposes its
 * CardView root plus the ad's text, icon, media and container views as final fields. Both inflate
 * overloads go through bind. bind finds each required child by ID and throws through missing at
 * the first one absent. adLayout is the root itself rather than a separate child, so getRoot and
 * adLayout return the same CardView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the ad_native_wallpaper_feed layout. */
public final class AdNativeWallpaperFeedBinding implements ViewBinding {
    @NonNull private final CardView rootView;

    @NonNull public final TextView adBody;

    @NonNull public final TextView adCta;

    @NonNull public final TextView adHeadline;

    @NonNull public final ImageView adIcon;

    /**
     * Holds the root CardView rather than a child view.
     */
    @NonNull public final CardView adLayout;

    @NonNull public final MediaView adMedia;

    @NonNull public final NativeAdView adView;

    /**
     * bind passes the root as both rootView and adLayout; a direct caller may pass different
     * views, and then the two no longer match.
     */
    public AdNativeWallpaperFeedBinding(
            @NonNull CardView rootView,
            @NonNull TextView adBody,
            @NonNull TextView adCta,
            @NonNull TextView adHeadline,
            @NonNull ImageView adIcon,
            @NonNull CardView adLayout,
            @NonNull MediaView adMedia,
            @NonNull NativeAdView adView) {
        this.rootView = rootView;
        this.adBody = adBody;
        this.adCta = adCta;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.adLayout = adLayout;
        this.adMedia = adMedia;
        this.adView = adView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdNativeWallpaperFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the card is left unattached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdNativeWallpaperFeedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the card itself for bind rather than the
        // parent.
        View root = inflater.inflate(R.layout.ad_native_wallpaper_feed, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdNativeWallpaperFeedBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that missing names the exact ad view that was not found.
        int id;
        id = R.id.adBody;
        TextView adBody = ViewBindings.findChildViewById(rootView, id);
        if (adBody == null) {
            return missing(rootView, id);
        }
        id = R.id.adCta;
        TextView adCta = ViewBindings.findChildViewById(rootView, id);
        if (adCta == null) {
            return missing(rootView, id);
        }
        id = R.id.adHeadline;
        TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
        if (adHeadline == null) {
            return missing(rootView, id);
        }
        id = R.id.adIcon;
        ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
        if (adIcon == null) {
            return missing(rootView, id);
        }
        // Taken from the root by a cast, with no lookup, because findChildViewById searches only
        // below the view it is given and would never match the root.
        CardView adLayout = (CardView) rootView;
        id = R.id.adMedia;
        MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
        if (adMedia == null) {
            return missing(rootView, id);
        }
        id = R.id.adView;
        // The NativeAdView is found as a descendant of the card, like the other views, not as the
        // root.
        NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
        if (adView == null) {
            return missing(rootView, id);
        }
        // The same cast as adLayout above, so both fields refer to one object.
        return new AdNativeWallpaperFeedBinding((CardView) rootView, adBody, adCta, adHeadline, adIcon, adLayout, adMedia, adView);
    }

    private static AdNativeWallpaperFeedBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the missing ad view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
