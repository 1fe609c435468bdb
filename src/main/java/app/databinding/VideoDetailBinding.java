/*
 * Binds fragment_video_detail, a ConstraintLayout root with four required children: imageView,
 * loadingBar, mysteryView and playerView. bind resolves them in that order, stops at the first one
 * it can't find and throws through missing with that view's resource name. The root also serves as
 * contentLayout, and the constructor stores playerView and imageView a second time in alias
 * fields. Each pair therefore names one object, so changes made through one field show through the
 * other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_video_detail layout. */
public final class VideoDetailBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * The same object as rootView, because bind passes the root for both.
     */
    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final ImageView imageView;

    @NonNull public final ProgressBar loadingBar;

    @NonNull public final MysteryWallpaperView mysteryView;

    @NonNull public final PlayerView playerView;

    /** The same view as playerView, under the name some callers use. */
    @NonNull public final PlayerView videoView;

    /** The same view as imageView, under the name some callers use. */
    @NonNull public final ImageView wallpaperImage;

    public VideoDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView imageView,
            @NonNull ProgressBar loadingBar,
            @NonNull MysteryWallpaperView mysteryView,
            @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.loadingBar = loadingBar;
        this.mysteryView = mysteryView;
        this.playerView = playerView;
        this.videoView = playerView;
        this.wallpaperImage = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the result is the new root; the parent, if any, only
        // provides layout params until it is added below.
        View root = inflater.inflate(R.layout.fragment_video_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoDetailBinding bind(@NonNull View rootView) {
        int id;
        // contentLayout needs no id lookup because it is the root itself; this cast throws
        // ClassCastException if the layout's root is not a ConstraintLayout.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        id = R.id.imageView;
        // findChildViewById searches all of the root's descendants and returns null when none has
        // the id.
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        // id is reassigned before each lookup so missing reports the view that failed. For
        // example, if loadingBar is absent, the message names loadingBar, and mysteryView and
        // playerView are never looked up.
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
        id = R.id.playerView;
        PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
        if (playerView == null) {
            return missing(rootView, id);
        }
        // Only reached once all four lookups succeeded, so every field of the binding is non-null.
        return new VideoDetailBinding((ConstraintLayout) rootView, contentLayout, imageView, loadingBar, mysteryView, playerView);
    }

    private static VideoDetailBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the id's resource name,
        // not as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
