/*
 * Groups the views of a constraint-layout screen: a tab layout, a ViewPager2 pager, a coins view,
 * an icon, left and right action views and three plain dividers. The constructor only stores the
 * references, and getRoot returns the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.views.ActionTextLayout;

public final class TabsPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CoinsViewLayout coinsView;

    @NonNull
    public final ActionTextLayout leftAction;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ActionTextLayout rightAction;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Order is root, left and right actions, the three dividers, coins view, icon, tabs, pager.
     * The dividers are three View parameters in a row and the two actions share a type, so a
     * shifted argument compiles and binds the wrong view.
     */
    public TabsPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ActionTextLayout leftAction, @NonNull ActionTextLayout rightAction,
            @NonNull View firstDivider, @NonNull View secondDivider,
            @NonNull View thirdDivider, @NonNull CoinsViewLayout coinsView,
            @NonNull AppCompatImageView iconView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.coinsView = coinsView;
        this.iconView = iconView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
