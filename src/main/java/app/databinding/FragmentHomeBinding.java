/*
 * Inflates or wraps the fragment_home layout and exposes its CoordinatorLayout root plus five
 * required children: an app bar, a tool bar layout, a tab layout, a view pager and a floating
 * action button. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order and stops at the first one missing, throwing a NullPointerException that names that id's
 * resource. The resulting object only holds references set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.tallatro.wallpaper.ui.main.ToolBarLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_home layout. */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final AppBarLayout appBar;

    @NonNull public final ToolBarLayout toolLayout;

    @NonNull public final TabLayout tabLayout;

    @NonNull public final ViewPager2 viewPager;

    @NonNull public final FloatingActionButton diyFloatAction;

    /**
     * Takes views that are already resolved. bind is the usual source of these arguments, since it
     * checks each one before calling here.
     */
    public FragmentHomeBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull ToolBarLayout toolLayout,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull FloatingActionButton diyFloatAction) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolLayout = toolLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.diyFloatAction = diyFloatAction;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no parent-derived layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach false makes the inflater return this layout's own root rather than the
        // parent, which bind needs, while the parent still shapes the layout params. A null parent
        // with attachToParent true throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup so that, on failure, missing reports exactly
        // the id that was not found. For example, if the tab layout is absent, the app bar and
        // tool layout pass and the error names tabLayout.
        int id;
        id = R.id.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            return missing(rootView, id);
        }
        id = R.id.toolLayout;
        ToolBarLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.viewPager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            return missing(rootView, id);
        }
        id = R.id.diyFloatAction;
        FloatingActionButton diyFloatAction = ViewBindings.findChildViewById(rootView, id);
        if (diyFloatAction == null) {
            return missing(rootView, id);
        }
        // Reached only when all five lookups succeeded. The cast needs the root to be a
        // CoordinatorLayout.
        return new FragmentHomeBinding((CoordinatorLayout) rootView, appBar, toolLayout, tabLayout, viewPager, diyFloatAction);
    }

    private static FragmentHomeBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
