/*
 * Gives typed access to the nine views of the activity_customize_gravity_ab layout under its
 * FrameLayout root. inflate hands the new root to bind, and bind can also be called on a root
 * inflated elsewhere. bind checks the ids in a fixed order and throws at the first missing view,
 * so a binding it returns holds all nine. The constructor also adds viewPager as a second name for
 * the viewPager2 instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tallatro.wallpaper.ui.views.ActionTextStateView;
import com.tallatro.wallpaper.ui.views.StatusPageView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_customize_gravity_ab layout. */
public final class ActivityCustomizeGravityAbBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it was given, so it is the layout's top view and is what
     * getRoot returns.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final AppCompatImageView ivInformation;

    @NonNull public final FrameLayout adLayout;

    @NonNull public final AppCompatImageView ivBack;

    @NonNull public final ActionTextStateView setWallpaper;

    @NonNull public final StatusPageView statusPage;

    @NonNull public final AppCompatImageView ivAction;

    @NonNull public final ViewPager2 viewPager2;

    @NonNull public final TabLayout tabLayout;

    /** The same view as viewPager2, under the name some callers use. */
    @NonNull public final ViewPager2 viewPager;

    /**
     * Takes the views as bind found them and checks none of them itself. viewPager and viewPager2
     * are one object, so an adapter or page callback set through either name applies to both.
     */
    public ActivityCustomizeGravityAbBinding(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatImageView ivInformation,
            @NonNull FrameLayout adLayout,
            @NonNull AppCompatImageView ivBack,
            @NonNull ActionTextStateView setWallpaper,
            @NonNull StatusPageView statusPage,
            @NonNull AppCompatImageView ivAction,
            @NonNull ViewPager2 viewPager2,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.ivInformation = ivInformation;
        this.adLayout = adLayout;
        this.ivBack = ivBack;
        this.setWallpaper = setWallpaper;
        this.statusPage = statusPage;
        this.ivAction = ivAction;
        this.viewPager2 = viewPager2;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is left unattached and no parent's layout params are applied to it;
     * the caller adds getRoot() itself, for example through setContentView.
     */
    @NonNull
    public static ActivityCustomizeGravityAbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or parent.addView throws
     * NullPointerException. When it is false, parent only shapes the root's layout params.
     */
    @NonNull
    public static ActivityCustomizeGravityAbBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_customize_gravity_ab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById looks only below rootView, never at rootView itself. recyclerView is
     * searched first and tabLayout last. For example, if only statusPage is absent, recyclerView
     * through setWallpaper are found, the call throws naming statusPage, and ivAction, viewPager2
     * and tabLayout are not searched.
     */
    @NonNull
    public static ActivityCustomizeGravityAbBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            return missing(rootView, id);
        }
        id = R.id.ivInformation;
        AppCompatImageView ivInformation = ViewBindings.findChildViewById(rootView, id);
        if (ivInformation == null) {
            return missing(rootView, id);
        }
        id = R.id.adLayout;
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.ivBack;
        AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) {
            return missing(rootView, id);
        }
        id = R.id.setWallpaper;
        ActionTextStateView setWallpaper = ViewBindings.findChildViewById(rootView, id);
        if (setWallpaper == null) {
            return missing(rootView, id);
        }
        id = R.id.statusPage;
        StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
        if (statusPage == null) {
            return missing(rootView, id);
        }
        id = R.id.ivAction;
        AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
        if (ivAction == null) {
            return missing(rootView, id);
        }
        id = R.id.viewPager2;
        ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
        if (viewPager2 == null) {
            return missing(rootView, id);
        }
        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            return missing(rootView, id);
        }
        // Reached only after all nine lookups succeed; a root that is not a FrameLayout throws
        // ClassCastException here.
        return new ActivityCustomizeGravityAbBinding((FrameLayout) rootView, recyclerView, ivInformation, adLayout, ivBack, setWallpaper, statusPage, ivAction, viewPager2, tabLayout);
    }

    /**
     * Always throws a NullPointerException whose message carries the full resource name of id,
     * such as package:id/statusPage. The return type only lets bind end its branches with return.
     */
    private static ActivityCustomizeGravityAbBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
