/*
 * Gives typed access to the views of the fragment_photo_detail layout. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up each required child by ID and
 * builds the binding, throwing if one is absent. The root itself is not looked up: it is cast
 * directly and stored both as rootView and as contentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_photo_detail layout. */
public final class DetailBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * Same instance as rootView, since bind passes the cast root for both constructor arguments.
     */
    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final ImageView imageView;

    @NonNull public final MysteryWallpaperView mysteryView;

    public DetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView imageView,
            @NonNull MysteryWallpaperView mysteryView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.mysteryView = mysteryView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated layout root, while a non-null parent
        // still supplies layout params; attachment happens separately below.
        View root = inflater.inflate(R.layout.fragment_photo_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        int id;
        // Throws ClassCastException unless the layout's root is a ConstraintLayout.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        id = R.id.imageView;
        // findChildViewById searches only below the root, so the root's own ID never matches here.
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            return missing(rootView, id);
        }
        id = R.id.mysteryView;
        MysteryWallpaperView mysteryView = ViewBindings.findChildViewById(rootView, id);
        if (mysteryView == null) {
            return missing(rootView, id);
        }
        return new DetailBinding((ConstraintLayout) rootView, contentLayout, imageView, mysteryView);
    }

    private static DetailBinding missing(View rootView, int id) {
        // Reached only after a failed lookup; it always throws, and its return type lets bind
        // write return missing(...).
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
