/*
 * Inflates or wraps the gravity_detail layout under a FrameLayout root and binds five required
 * children: a renderer view, a second custom wallpaper view, a nested FrameLayout, an image view
 * and a progress bar. bind finds them by id in that order and aborts through missing at the first
 * one absent. The inflate overloads create a detached root and pass it to bind. The binding only
 * holds final references set in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.customize.CustomizeRendererView;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the gravity_detail layout. */
public final class GravityDetailBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final CustomizeRendererView boxView;

    @NonNull public final MysteryWallpaperView mysteryView;

    @NonNull public final FrameLayout container;

    @NonNull public final AppCompatImageView imageView;

    @NonNull public final ProgressBar loadingBar;

    public GravityDetailBinding(
            @NonNull FrameLayout rootView,
            @NonNull CustomizeRendererView boxView,
            @NonNull MysteryWallpaperView mysteryView,
            @NonNull FrameLayout container,
            @NonNull AppCompatImageView imageView,
            @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.boxView = boxView;
        this.mysteryView = mysteryView;
        this.container = container;
        this.imageView = imageView;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GravityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GravityDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the result is the layout's own root, while an optional
        // parent supplies layout params. Attaching happens only on request and then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.gravity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GravityDetailBinding bind(@NonNull View rootView) {
        int id;
        // boxView is checked first, so a layout missing both boxView and loadingBar reports
        // boxView.
        id = R.id.boxView;
        CustomizeRendererView boxView = ViewBindings.findChildViewById(rootView, id);
        if (boxView == null) {
            return missing(rootView, id);
        }
        id = R.id.mysteryView;
        MysteryWallpaperView mysteryView = ViewBindings.findChildViewById(rootView, id);
        if (mysteryView == null) {
            return missing(rootView, id);
        }
        id = R.id.container;
        // This child is typed FrameLayout like the root, but it is found by the container id.
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            return missing(rootView, id);
        }
        id = R.id.imageView;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            return missing(rootView, id);
        }
        id = R.id.loadingBar;
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            return missing(rootView, id);
        }
        // Reached only after all five finds succeed. The cast needs the root itself to be a
        // FrameLayout.
        return new GravityDetailBinding((FrameLayout) rootView, boxView, mysteryView, container, imageView, loadingBar);
    }

    private static GravityDetailBinding missing(View rootView, int id) {
        // Resolves the id to its resource name for the message and always throws, so callers'
        // return statements never complete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
