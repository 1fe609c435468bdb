/*
 * Binds a CoordinatorLayout screen with an app bar, a floating action button, a tab strip and a
 * ViewPager2. The constructor stores the six views unchanged, and getRoot returns the coordinator,
 * which is the view to attach. This class adds no scrolling or tab-to-page wiring of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.tallatro.wallpaper.ui.main.ToolBarLayout;

/** View binding for the MainTabs layout. */
public final class MainTabsBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootLayout;

    @NonNull public final AppBarLayout appBar;

    @NonNull public final FloatingActionButton fab;

    @NonNull public final TabLayout tabLayout;

    /**
     * ToolBarLayout is the app's own type, not a Material or AppCompat toolbar.
     */
    @NonNull public final ToolBarLayout toolBar;

    @NonNull public final ViewPager2 viewPager;

    public MainTabsBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull AppBarLayout appBar,
            @NonNull FloatingActionButton fab,
            @NonNull TabLayout tabLayout,
            @NonNull ToolBarLayout toolBar,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.fab = fab;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
