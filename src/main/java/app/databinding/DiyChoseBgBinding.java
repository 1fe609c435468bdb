/*
 * Gives typed access to the views of the diy_chose_bg layout: a progress bar, two RecyclerViews, a
 * Toolbar and a FrameLayout under a LinearLayout root. The inflate overloads inflate the layout
 * and pass the root to bind. bind finds each view by ID in field order and builds the binding only
 * when all five exist. A missing ID stops bind with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the diy_chose_bg layout. */
public final class DiyChoseBgBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final ProgressBar loadingBar;

    /**
     * One of two RecyclerView fields; recyclerList and recyclerView come from distinct IDs and so
     * refer to separate views.
     */
    @NonNull public final RecyclerView recyclerList;

    /**
     * Typed as the AndroidX Toolbar, so a framework Toolbar under this ID would throw
     * ClassCastException in bind.
     */
    @NonNull public final Toolbar toolbar;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final FrameLayout adLayout;

    public DiyChoseBgBinding(
            @NonNull LinearLayout rootView,
            @NonNull ProgressBar loadingBar,
            @NonNull RecyclerView recyclerList,
            @NonNull Toolbar toolbar,
            @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout adLayout) {
        this.rootView = rootView;
        this.loadingBar = loadingBar;
        this.recyclerList = recyclerList;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.adLayout = adLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiyChoseBgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiyChoseBgBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the layout root is returned; a true attachToParent is
        // served by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.diy_chose_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiyChoseBgBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.loadingBar;
        // Lookups stop at the first null result, so only the first absent ID is reported.
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            return missing(rootView, id);
        }
        id = R.id.recyclerList;
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList == null) {
            return missing(rootView, id);
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            return missing(rootView, id);
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            return missing(rootView, id);
        }
        id = R.id.adLayout;
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            return missing(rootView, id);
        }
        // Requires the root to be a LinearLayout; another root type throws ClassCastException.
        return new DiyChoseBgBinding((LinearLayout) rootView, loadingBar, recyclerList, toolbar, recyclerView, adLayout);
    }

    private static DiyChoseBgBinding missing(View rootView, int id) {
        // Always throws after resolving the ID's resource name; bind returns its result only to
        // end each branch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
