/*
 * Inflates or wraps the splash screen layout and exposes its FrameLayout root, a text view and a
 * progress bar as final fields. Both inflate overloads delegate to bind. bind finds the two
 * children by ID, tvSplashLogo first, and throws through missing if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_splash layout. */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final AppCompatTextView tvSplashLogo;

    @NonNull public final ProgressBar loadingBar;

    public ActivitySplashBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatTextView tvSplashLogo,
            @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.tvSplashLogo = tvSplashLogo;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root; with true it would return
        // the parent, which bind cannot use.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // With both children absent, only tvSplashLogo is reported, because it is checked first.
        int id;
        id = R.id.tvSplashLogo;
        AppCompatTextView tvSplashLogo = ViewBindings.findChildViewById(rootView, id);
        if (tvSplashLogo == null) {
            return missing(rootView, id);
        }
        id = R.id.loadingBar;
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            return missing(rootView, id);
        }
        // The cast requires a FrameLayout root.
        return new ActivitySplashBinding((FrameLayout) rootView, tvSplashLogo, loadingBar);
    }

    private static ActivitySplashBinding missing(View rootView, int id) {
        // Names the failing view by its resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
