/*
 * Inflates or wraps the fragment_puzzle layout and holds its ConstraintLayout root, a status page
 * view, a tool bar layout and a recycler view. bind finds these three children by id and fails
 * through missing on the first one absent, and both inflate overloads end there. The constructor
 * also fills three alias fields from the same arguments, so one view object is reachable under
 * several names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.main.ToolBarLayout;
import com.tallatro.wallpaper.ui.views.StatusPageView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_puzzle layout. */
public final class FragmentPuzzleBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final StatusPageView statusPage;

    @NonNull public final ToolBarLayout toolLayout;

    @NonNull public final RecyclerView wallpapersRecyclerView;

    /** The same view as statusPage, under the name some callers use. */
    @NonNull public final StatusPageView statusPageView;

    /** The same view as statusPage, under the name some callers use. */
    @NonNull public final StatusPageView loadingView;

    /** The same view as toolLayout, under the name some callers use. */
    @NonNull public final ToolBarLayout toolBar;

    /**
     * Takes only four arguments. The aliases are not parameters, so they can never differ from
     * statusPage and toolLayout.
     */
    public FragmentPuzzleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull StatusPageView statusPage,
            @NonNull ToolBarLayout toolLayout,
            @NonNull RecyclerView wallpapersRecyclerView) {
        this.rootView = rootView;
        this.statusPage = statusPage;
        this.toolLayout = toolLayout;
        this.wallpapersRecyclerView = wallpapersRecyclerView;
        // Assigned from the parameters rather than looked up again. Setting visibility through
        // loadingView, for example, changes the same view that statusPage refers to.
        this.statusPageView = statusPage;
        this.loadingView = statusPage;
        this.toolBar = toolLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPuzzleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached so bind receives this layout's root. A parent, if given, only provides
        // layout params, and attaching below needs it to be non-null.
        View root = inflater.inflate(R.layout.fragment_puzzle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPuzzleBinding bind(@NonNull View rootView) {
        // Three lookups run in order: statusPage, toolLayout, wallpapersRecyclerView. A layout
        // lacking the tool bar fails after statusPage is found and before the recycler view is
        // checked.
        int id;
        id = R.id.statusPage;
        StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
        if (statusPage == null) {
            return missing(rootView, id);
        }
        id = R.id.toolLayout;
        ToolBarLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.wallpapersRecyclerView;
        RecyclerView wallpapersRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (wallpapersRecyclerView == null) {
            return missing(rootView, id);
        }
        // The cast needs the root to be a ConstraintLayout.
        return new FragmentPuzzleBinding((ConstraintLayout) rootView, statusPage, toolLayout, wallpapersRecyclerView);
    }

    private static FragmentPuzzleBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
