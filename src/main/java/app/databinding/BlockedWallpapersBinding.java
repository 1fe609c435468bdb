/*
 * Binds the blocked_wallpapers layout: inflate builds the view tree from the layout resource, and
 * bind finds seven required descendants by id and keeps them in final fields for callers. Both
 * inflate overloads end in bind, so every instance passes the same checked lookup. A missing view
 * stops binding with a NullPointerException instead of yielding a partly filled object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the blocked_wallpapers layout. */
public final class BlockedWallpapersBinding implements ViewBinding {
    /**
     * Private so that getRoot can expose it typed as LinearLayout, the type bind casts the
     * inflated root to.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final View emptyView;

    @NonNull public final RecyclerView recyclerList;

    @NonNull public final ProgressBar feedLoading;

    @NonNull public final AppCompatTextView emptyTV;

    @NonNull public final ProgressBar loadingBar;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final LinearLayout llEmptyContainer;

    public BlockedWallpapersBinding(
            @NonNull LinearLayout rootView,
            @NonNull View emptyView,
            @NonNull RecyclerView recyclerList,
            @NonNull ProgressBar feedLoading,
            @NonNull AppCompatTextView emptyTV,
            @NonNull ProgressBar loadingBar,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout llEmptyContainer) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerList = recyclerList;
        this.feedLoading = feedLoading;
        this.emptyTV = emptyTV;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.llEmptyContainer = llEmptyContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockedWallpapersBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's own layout_ attributes get no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockedWallpapersBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; attachToParent true
        // needs a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.blocked_wallpapers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockedWallpapersBinding bind(@NonNull View rootView) {
        // Lookups run in field order and id always holds the one being checked, so the first
        // absent view is the one reported; for example, if recyclerList is absent, the message
        // ends with that id's full resource name, such as package:id/recyclerList.
        int id;
        id = R.id.emptyView;
        View emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            return missing(rootView, id);
        }
        id = R.id.recyclerList;
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList == null) {
            return missing(rootView, id);
        }
        id = R.id.feedLoading;
        ProgressBar feedLoading = ViewBindings.findChildViewById(rootView, id);
        if (feedLoading == null) {
            return missing(rootView, id);
        }
        id = R.id.emptyTV;
        AppCompatTextView emptyTV = ViewBindings.findChildViewById(rootView, id);
        if (emptyTV == null) {
            return missing(rootView, id);
        }
        id = R.id.loadingBar;
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            return missing(rootView, id);
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            return missing(rootView, id);
        }
        id = R.id.llEmptyContainer;
        LinearLayout llEmptyContainer = ViewBindings.findChildViewById(rootView, id);
        if (llEmptyContainer == null) {
            return missing(rootView, id);
        }
        // The cast needs a LinearLayout root; any other root type throws ClassCastException here,
        // after all seven lookups have passed.
        return new BlockedWallpapersBinding((LinearLayout) rootView, emptyView, recyclerList, feedLoading, emptyTV, loadingBar, recyclerView, llEmptyContainer);
    }

    /**
     * Declared to return the binding type only so bind can write return missing(...); it always
     * throws, naming the id by the full name from getResourceName.
     */
    private static BlockedWallpapersBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
