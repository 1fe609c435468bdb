/*
 * Binds the image_detail layout: a parallax surface, a plain image, a loading bar and a custom
 * wallpaper view, all required children of a ConstraintLayout root. inflate builds the tree and
 * passes it to bind, which resolves the four ids in a fixed order and returns a binding only when
 * every one is found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.parallax3d.gl.view.ParallaxSurfaceView;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the image_detail layout. */
public final class ImageDetailBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ParallaxSurfaceView parallaxView;

    @NonNull public final AppCompatImageView imageView;

    @NonNull public final ProgressBar loadingBar;

    @NonNull public final MysteryWallpaperView mysteryView;

    public ImageDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ParallaxSurfaceView parallaxView,
            @NonNull AppCompatImageView imageView,
            @NonNull ProgressBar loadingBar,
            @NonNull MysteryWallpaperView mysteryView) {
        this.rootView = rootView;
        this.parallaxView = parallaxView;
        this.imageView = imageView;
        this.loadingBar = loadingBar;
        this.mysteryView = mysteryView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With the single-argument form the parent is null, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ImageDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageDetailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first failure throws. If both parallaxView and
        // imageView were absent, the error would name only parallaxView.
        id = R.id.parallaxView;
        ParallaxSurfaceView parallaxView = ViewBindings.findChildViewById(rootView, id);
        if (parallaxView == null) {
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
        id = R.id.mysteryView;
        MysteryWallpaperView mysteryView = ViewBindings.findChildViewById(rootView, id);
        if (mysteryView == null) {
            return missing(rootView, id);
        }
        // The root cast throws ClassCastException if bind is handed a view that is not a
        // ConstraintLayout, even when every child was found.
        return new ImageDetailBinding((ConstraintLayout) rootView, parallaxView, imageView, loadingBar, mysteryView);
    }

    /**
     * Declared to return the binding type only so bind can write return missing(...). It never
     * returns: it always throws NullPointerException, and the message ends in the resource name of
     * the absent id, taken from the root's resources.
     */
    private static ImageDetailBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
