/*
 * Inflates or wraps the animated wallpaper detail layout and exposes its FrameLayout root and five
 * required child views as final fields. Both inflate overloads end in bind. bind finds each child
 * by ID, builds the binding, and throws through missing at the first absent ID. The constructor
 * also fills animationView from the lottieView argument, so the binding has six public view fields
 * that refer to five distinct views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the anim_detail layout. */
public final class AnimDetailBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final LottieAnimationView lottieView;

    /** The same view as lottieView, under the name the wallpaper observer uses. */
    @NonNull public final LottieAnimationView animationView;

    /** The wallpaper's still image, shown until its animation has loaded. */
    @NonNull public final ImageView wallpaperImage;

    @NonNull public final ProgressBar loadingBar;

    @NonNull public final MysteryWallpaperView mysteryView;

    @NonNull public final FrameLayout container;

    /**
     * The parameter order is lottieView, mysteryView, container, wallpaperImage, loadingBar, which
     * differs from the order the fields are declared in; direct callers must follow the
     * parameters.
     */
    public AnimDetailBinding(
            @NonNull FrameLayout rootView,
            @NonNull LottieAnimationView lottieView,
            @NonNull MysteryWallpaperView mysteryView,
            @NonNull FrameLayout container,
            @NonNull ImageView wallpaperImage,
            @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        // Filled from the same argument as lottieView, so starting, stopping or hiding the
        // animation through either field acts on one LottieAnimationView.
        this.animationView = lottieView;
        this.wallpaperImage = wallpaperImage;
        this.loadingBar = loadingBar;
        this.mysteryView = mysteryView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnimDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the FrameLayout root that bind needs, not
        // the parent.
        View root = inflater.inflate(R.layout.anim_detail, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnimDetailBinding bind(@NonNull View rootView) {
        // The lookups follow the constructor's parameter order; with both mysteryView and
        // loadingBar absent, only mysteryView is reported.
        int id;
        id = R.id.lottieView;
        LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
        if (lottieView == null) {
            return missing(rootView, id);
        }
        id = R.id.mysteryView;
        MysteryWallpaperView mysteryView = ViewBindings.findChildViewById(rootView, id);
        if (mysteryView == null) {
            return missing(rootView, id);
        }
        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            return missing(rootView, id);
        }
        id = R.id.wallpaperImage;
        ImageView wallpaperImage = ViewBindings.findChildViewById(rootView, id);
        if (wallpaperImage == null) {
            return missing(rootView, id);
        }
        id = R.id.loadingBar;
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            return missing(rootView, id);
        }
        // The cast requires a FrameLayout root, and the arguments are passed in the constructor's
        // parameter order.
        return new AnimDetailBinding((FrameLayout) rootView, lottieView, mysteryView, container, wallpaperImage, loadingBar);
    }

    private static AnimDetailBinding missing(View rootView, int id) {
        // The exception message names the missing view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
