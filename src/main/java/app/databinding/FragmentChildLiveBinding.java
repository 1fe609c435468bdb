/*
 * Binds the fragment_child_live layout, whose FrameLayout root holds an image view, a ProgressBar
 * and a nested FrameLayout named flContent. inflate builds the tree and delegates to bind. bind
 * finds the three children by ID and throws through missing at the first one absent, so every
 * binding it returns is complete.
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

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_child_live layout. */
public final class FragmentChildLiveBinding implements ViewBinding {
    /**
     * The root and flContent are both FrameLayouts. The root comes from bind's argument, while
     * flContent is found by ID beneath it.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull public final AppCompatImageView imageView;

    @NonNull public final ProgressBar loadingBar;

    @NonNull public final FrameLayout flContent;

    public FragmentChildLiveBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView imageView,
            @NonNull ProgressBar loadingBar,
            @NonNull FrameLayout flContent) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.loadingBar = loadingBar;
        this.flContent = flContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChildLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChildLiveBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root view is returned. attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.fragment_child_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChildLiveBinding bind(@NonNull View rootView) {
        int id;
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
        id = R.id.flContent;
        // flContent is looked up among the root's descendants only; the root's own ID is never
        // checked.
        FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
        if (flContent == null) {
            return missing(rootView, id);
        }
        // The cast requires a FrameLayout root; any other root type raises ClassCastException.
        return new FragmentChildLiveBinding((FrameLayout) rootView, imageView, loadingBar, flContent);
    }

    /**
     * Always throws, and the return type is only there for bind's return statement.
     */
    private static FragmentChildLiveBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
