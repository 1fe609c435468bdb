/*
 * Binds the video_child layout, a FrameLayout root holding one required PlayerView with the id
 * playerView. Each inflate overload ends in the three-argument one, which inflates the view and
 * then calls bind. bind searches the root's descendants for the player and throws through missing
 * when it is absent, so a binding that is returned always has a non-null playerView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the video_child layout. */
public final class VideoChildBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final PlayerView playerView;

    public VideoChildBinding(
            @NonNull FrameLayout rootView,
            @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Attaches whenever a parent is given, so a non-null parent gets the new view added at
        // once. Use the three-argument form with false when the caller adds the view itself.
        return inflate(inflater, parent, parent != null);
    }

    @NonNull
    public static VideoChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoChildBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only uses the parent for layout params here; the view is added by hand so
        // the method returns the new root and not the parent.
        View root = inflater.inflate(R.layout.video_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoChildBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.playerView;
        PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
        if (playerView == null) {
            // missing always throws, so this return never yields a value and only satisfies the
            // return type.
            return missing(rootView, id);
        }
        // bind assumes the layout's root is a FrameLayout; any other root type fails this cast
        // with ClassCastException.
        return new VideoChildBinding((FrameLayout) rootView, playerView);
    }

    private static VideoChildBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        // The message holds the full resource name of the absent id, such as the package, type and
        // entry name of playerView.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
