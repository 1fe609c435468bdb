/*
 * Keeps typed references to the home screen's views, so screen code can reach its tab strip,
 * pager, category list and status views without id lookups. The constructor only stores its ten
 * arguments, and getRoot returns the ConstraintLayout root. Nothing here links tabLayout to
 * viewPager; the caller does that.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tallatro.view.HorizontalRecyclerView;
import com.tallatro.wallpaper.ui.views.CenterTextLayout;
import com.tallatro.wallpaper.ui.views.StatusPageView;

/** View binding for the HomeScreen layout. */
public final class HomeScreenBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final FrameLayout contentFrame;

    @NonNull public final AppCompatImageView backgroundImage;

    @NonNull public final AppCompatImageView avatarImage;

    @NonNull public final AppCompatImageView iconImage;

    @NonNull public final HorizontalRecyclerView categoryList;

    @NonNull public final CenterTextLayout emptyState;

    @NonNull public final StatusPageView statusPage;

    @NonNull public final TabLayout tabLayout;

    /**
     * Pages come from an adapter the caller sets on the ViewPager2; the binding holds only the
     * pager.
     */
    @NonNull public final ViewPager2 viewPager;

    /**
     * Several arguments share a type, such as the three AppCompatImageViews, so their order is the
     * only guard against binding one view in another's place.
     */
    public HomeScreenBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull AppCompatImageView backgroundImage,
            @NonNull AppCompatImageView avatarImage,
            @NonNull AppCompatImageView iconImage,
            @NonNull HorizontalRecyclerView categoryList,
            @NonNull CenterTextLayout emptyState,
            @NonNull StatusPageView statusPage,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.backgroundImage = backgroundImage;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.categoryList = categoryList;
        this.emptyState = emptyState;
        this.statusPage = statusPage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
