/*
 * Builds a typed handle to the activity_follow screen: its ad container, tab strip, toolbar and
 * pager. inflate inflates the layout without attaching it, adds it to the given parent on request,
 * and passes the root to bind. bind resolves the four children by ID in a fixed order and throws
 * through missing at the first one it cannot find. Only after that does it cast the root to
 * ConstraintLayout and call the constructor. The no-parent inflate overload passes null and false,
 * so its result is detached, with no parent to generate layout params.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_follow layout. */
public final class FollowBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final FrameLayout adLayout;

    @NonNull public final TabLayout tabLayout;

    @NonNull public final Toolbar toolBar;

    @NonNull public final ViewPager2 viewPager;

    public FollowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adLayout,
            @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolBar,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FollowBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // done by hand below, so the returned view is always the inflated root.
        View root = inflater.inflate(R.layout.activity_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FollowBinding bind(@NonNull View rootView) {
        // id is reused for each lookup, so on failure it still holds the ID that was not found,
        // and missing turns that ID into its resource name.
        int id;
        id = R.id.ad_layout;
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.tool_bar;
        Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
        if (toolBar == null) {
            return missing(rootView, id);
        }
        id = R.id.view_pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            return missing(rootView, id);
        }
        // The cast comes after every lookup, so a missing child is reported before a root of the
        // wrong type would raise ClassCastException.
        return new FollowBinding((ConstraintLayout) rootView, adLayout, tabLayout, toolBar, viewPager);
    }

    /**
     * Throws instead of returning; it is declared with the binding type only so each check can be
     * written as a return.
     */
    private static FollowBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
