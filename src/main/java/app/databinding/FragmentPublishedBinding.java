/*
 * Inflates or wraps the fragment_published layout under a LinearLayout root and finds eight
 * required children, among them three recycler views, two progress bars and two empty-page
 * layouts. Three inflate overloads narrow to the three-argument one, which hands the detached root
 * to bind. bind checks each id in turn and fails through missing on the first absent one. Beyond
 * the views, the binding keeps two nullable flags, loading and error. Their setters store the
 * value and at once toggle the visibility of loadingBar and emptyLayout respectively.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import com.tallatro.wallpaper.ui.views.EmptyPageLayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_published layout. */
public final class FragmentPublishedBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final RecyclerView recyclerList;

    @NonNull public final EmptyPageLayout emptyLayout;

    @NonNull public final ProgressBar loadingBar;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final View emptyPage;

    @NonNull public final RecyclerView contentRv;

    @NonNull public final ProgressBar progressBar;

    @NonNull public final EmptyPageLayout emptyPageLayout;

    public FragmentPublishedBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerList,
            @NonNull EmptyPageLayout emptyLayout,
            @NonNull ProgressBar loadingBar,
            @NonNull RecyclerView recyclerView,
            @NonNull View emptyPage,
            @NonNull RecyclerView contentRv,
            @NonNull ProgressBar progressBar,
            @NonNull EmptyPageLayout emptyPageLayout) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.emptyLayout = emptyLayout;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.emptyPage = emptyPage;
        this.contentRv = contentRv;
        this.progressBar = progressBar;
        this.emptyPageLayout = emptyPageLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPublishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentPublishedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPublishedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as this layout's own root, which bind needs.
        // Attaching happens by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_published, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPublishedBinding bind(@NonNull View rootView) {
        // The order of lookups matters only for which id an error names: the first absent child in
        // this sequence is the one reported.
        int id;
        id = R.id.recyclerList;
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList == null) {
            return missing(rootView, id);
        }
        id = R.id.emptyLayout;
        EmptyPageLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
        if (emptyLayout == null) {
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
        id = R.id.emptyPage;
        View emptyPage = ViewBindings.findChildViewById(rootView, id);
        if (emptyPage == null) {
            return missing(rootView, id);
        }
        id = R.id.contentRv;
        RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
        if (contentRv == null) {
            return missing(rootView, id);
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            return missing(rootView, id);
        }
        id = R.id.emptyPageLayout;
        EmptyPageLayout emptyPageLayout = ViewBindings.findChildViewById(rootView, id);
        if (emptyPageLayout == null) {
            return missing(rootView, id);
        }
        // The cast requires the inflated root to be a LinearLayout.
        return new FragmentPublishedBinding((LinearLayout) rootView, recyclerList, emptyLayout, loadingBar, recyclerView, emptyPage, contentRv, progressBar, emptyPageLayout);
    }

    private static FragmentPublishedBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both flags start as null and stay null until their setter runs, and the views' visibility is
     * not touched before then.
     */
    @Nullable private Boolean isLoading;
    @Nullable private Boolean isError;

    /** The DIY list's loading flag: the loading bar shows while it is true. */
    public void setIsLoading(@Nullable Boolean isLoading) {
        this.isLoading = isLoading;
        // Only an explicit TRUE shows the bar. false and null both give GONE, which also removes
        // the bar from layout measurement.
        loadingBar.setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public Boolean getIsLoading() {
        // Returns the last value passed to setIsLoading, which may be null. It does not reflect
        // the bar's current visibility if other code changed that directly.
        return isLoading;
    }

    /** The DIY list's error flag (nothing to list): the empty layout shows while it is true. */
    public void setIsError(@Nullable Boolean isError) {
        this.isError = isError;
        // The same rule as the loading flag applies: only TRUE shows emptyLayout, and the other
        // empty-page views are left alone.
        emptyLayout.setVisibility(Boolean.TRUE.equals(isError) ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public Boolean getIsError() {
        return isError;
    }
}
