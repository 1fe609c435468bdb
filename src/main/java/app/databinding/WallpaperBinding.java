/*
 * Binds the wallpaper layout, a CardView root with three required children: two
 * AppCompatImageViews, ivWallpaper and ivTag, and a FrameLayout, flPending. Both inflate forms
 * reach bind, which looks each child up by id in that order. It throws through missing at the
 * first one it can't find, so a binding that is returned has all three views set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the wallpaper layout. */
public final class WallpaperBinding implements ViewBinding {
    @NonNull private final CardView rootView;

    @NonNull public final AppCompatImageView ivWallpaper;

    @NonNull public final AppCompatImageView ivTag;

    @NonNull public final FrameLayout flPending;

    public WallpaperBinding(
            @NonNull CardView rootView,
            @NonNull AppCompatImageView ivWallpaper,
            @NonNull AppCompatImageView ivTag,
            @NonNull FrameLayout flPending) {
        this.rootView = rootView;
        this.ivWallpaper = ivWallpaper;
        this.ivTag = ivTag;
        this.flPending = flPending;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here, and attaching is a separate step, so the
        // method always returns the inflated CardView side of the tree.
        View root = inflater.inflate(R.layout.wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivWallpaper;
        AppCompatImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
        // The first absent id decides the error. For example, a layout without ivTag yields a
        // message naming ivTag, and flPending is never searched for.
        if (ivWallpaper == null) {
            return missing(rootView, id);
        }
        id = R.id.ivTag;
        AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
        if (ivTag == null) {
            return missing(rootView, id);
        }
        id = R.id.flPending;
        FrameLayout flPending = ViewBindings.findChildViewById(rootView, id);
        if (flPending == null) {
            return missing(rootView, id);
        }
        // The root must be a CardView, or this cast throws ClassCastException after all the child
        // lookups have passed.
        return new WallpaperBinding((CardView) rootView, ivWallpaper, ivTag, flPending);
    }

    private static WallpaperBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        // missing declares the binding as its return type so bind can write return missing(...),
        // but it always throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
