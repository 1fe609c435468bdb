/*
 * Binds wallpapers_fragment, a FrameLayout root with two required children, a StatusPageView and a
 * RecyclerView. bind finds statusPage first and then wallpapersRecyclerView, throwing through
 * missing at the first one that is absent, so a binding that is returned holds both. Only the
 * one-argument and three-argument inflate forms exist, and both end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.views.StatusPageView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the wallpapers_fragment layout. */
public final class WallpapersFragmentBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final StatusPageView statusPage;

    @NonNull public final RecyclerView wallpapersRecyclerView;

    public WallpapersFragmentBinding(
            @NonNull FrameLayout rootView,
            @NonNull StatusPageView statusPage,
            @NonNull RecyclerView wallpapersRecyclerView) {
        this.rootView = rootView;
        this.statusPage = statusPage;
        this.wallpapersRecyclerView = wallpapersRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpapersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpapersFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the root itself; a given parent only
        // supplies layout params before the manual add below.
        View root = inflater.inflate(R.layout.wallpapers_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpapersFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.statusPage;
        StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
        // If statusPage is absent, the message names statusPage and the RecyclerView is never
        // searched for.
        if (statusPage == null) {
            return missing(rootView, id);
        }
        id = R.id.wallpapersRecyclerView;
        RecyclerView wallpapersRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (wallpapersRecyclerView == null) {
            return missing(rootView, id);
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException even after both
        // lookups succeeded.
        return new WallpapersFragmentBinding((FrameLayout) rootView, statusPage, wallpapersRecyclerView);
    }

    private static WallpapersFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        // missing always throws, naming the absent id by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
