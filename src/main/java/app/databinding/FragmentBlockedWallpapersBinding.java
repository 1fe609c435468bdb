/*
 * Binds the fragment_blocked_wallpapers layout to a typed object holding its LinearLayout root, a
 * RecyclerView, a FrameLayout named shimmerLayout and a plain placeholder view. Three inflate
 * overloads differ only in the parent and attach arguments, and each ends in bind. bind looks up
 * the three children in order and throws at the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_blocked_wallpapers layout. */
public final class FragmentBlockedWallpapersBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayout; bind's cast makes that type a requirement of the
     * layout.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final FrameLayout shimmerLayout;

    @NonNull public final View placeholderView;

    public FragmentBlockedWallpapersBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout shimmerLayout,
            @NonNull View placeholderView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.placeholderView = placeholderView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBlockedWallpapersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentBlockedWallpapersBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBlockedWallpapersBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation makes inflate return the layout root. Attaching happens next only
        // when asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_blocked_wallpapers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBlockedWallpapersBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.recyclerView;
        // Searches the root's descendants and returns null for an absent ID, which the check below
        // turns into an exception.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            return missing(rootView, id);
        }
        id = R.id.shimmerLayout;
        FrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
        if (shimmerLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.placeholderView;
        View placeholderView = ViewBindings.findChildViewById(rootView, id);
        if (placeholderView == null) {
            return missing(rootView, id);
        }
        // If the root is not a LinearLayout, the cast throws ClassCastException.
        return new FragmentBlockedWallpapersBinding((LinearLayout) rootView, recyclerView, shimmerLayout, placeholderView);
    }

    /**
     * Never returns. It builds the message from the resource name of the ID that was not found.
     */
    private static FragmentBlockedWallpapersBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
