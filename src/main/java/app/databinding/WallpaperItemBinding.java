/*
 * Binds wallpaper_item, a LinearLayout root holding a RatioLinearLayout, an image and two text
 * views, all required. bind resolves ratioLayout, imageView, titleView and subtitleView in that
 * order. It throws through missing at the first one that is absent, naming it by its resource
 * name. Every inflate form inflates without attaching and passes the root to bind, so a returned
 * binding has all four views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.RatioLinearLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the wallpaper_item layout. */
public final class WallpaperItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final RatioLinearLayout ratioLayout;

    @NonNull public final AppCompatImageView imageView;

    @NonNull public final AppCompatTextView titleView;

    @NonNull public final AppCompatTextView subtitleView;

    public WallpaperItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull RatioLinearLayout ratioLayout,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView subtitleView) {
        this.rootView = rootView;
        this.ratioLayout = ratioLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Unlike the two-argument form in VideoChildBinding, this one never attaches, even when
        // the parent is non-null. The parent only supplies layout params, and the caller must add
        // the view itself if it belongs in the parent.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params, and attaching stays a separate explicit step
        // so the inflated root is what bind receives.
        View root = inflater.inflate(R.layout.wallpaper_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ratioLayout;
        // Lookups search all descendants, not just direct children, so these views may sit nested
        // inside ratioLayout.
        RatioLinearLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
        if (ratioLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.imageView;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            // For example, if imageView is absent, the message names imageView and the two text
            // views are never looked up.
            return missing(rootView, id);
        }
        id = R.id.titleView;
        AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            return missing(rootView, id);
        }
        id = R.id.subtitleView;
        AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            return missing(rootView, id);
        }
        // Reached only when all four views were found; the root must also be a LinearLayout, or
        // this cast throws.
        return new WallpaperItemBinding((LinearLayout) rootView, ratioLayout, imageView, titleView, subtitleView);
    }

    private static WallpaperItemBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message is the fixed prefix followed by the resource name of the absent id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
