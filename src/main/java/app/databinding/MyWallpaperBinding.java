/*
 * Binds the activity_my_main layout, exposing its tab strip, toolbar and ViewPager2 next to the
 * LinearLayout root. inflate creates the tree and calls bind. bind checks the three children in
 * the order tab layout, toolbar, pager, and throws at the first one it cannot find. Callers
 * therefore get either a fully filled binding or an exception, never one with a null child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_my_main layout. */
public final class MyWallpaperBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TabLayout tabLayout;

    @NonNull public final Toolbar toolbar;

    /**
     * Filled from the view_pager id, not from an id matching the field name.
     */
    @NonNull public final ViewPager2 pager;

    public MyWallpaperBinding(
            @NonNull LinearLayout rootView,
            @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyWallpaperBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent used only for layout params; the addView below then
        // attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyWallpaperBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            return missing(rootView, id);
        }
        // Because the lookup uses view_pager, a miss here produces a message naming view_pager
        // rather than pager.
        id = R.id.view_pager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            return missing(rootView, id);
        }
        return new MyWallpaperBinding((LinearLayout) rootView, tabLayout, toolbar, pager);
    }

    /**
     * Converts the id to its resource name and throws NullPointerException; it exists so each
     * check in bind can end with one return statement.
     */
    private static MyWallpaperBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
