package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the store_toolbar layout. */
public final class StoreToolbarBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final RecyclerView wallpapersRecyclerView;

    @NonNull public final ProgressBar loadingView;

    @NonNull public final Toolbar toolBar;

    public StoreToolbarBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView wallpapersRecyclerView,
            @NonNull ProgressBar loadingView,
            @NonNull Toolbar toolBar) {
        this.rootView = rootView;
        this.wallpapersRecyclerView = wallpapersRecyclerView;
        this.loadingView = loadingView;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreToolbarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.store_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreToolbarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.wallpapersRecyclerView;
        RecyclerView wallpapersRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (wallpapersRecyclerView == null) {
            return missing(rootView, id);
        }
        id = R.id.loadingView;
        ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            return missing(rootView, id);
        }
        id = R.id.toolBar;
        Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
        if (toolBar == null) {
            return missing(rootView, id);
        }
        return new StoreToolbarBinding((LinearLayout) rootView, wallpapersRecyclerView, loadingView, toolBar);
    }

    private static StoreToolbarBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
