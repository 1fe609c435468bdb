/*
 * Inflates or wraps the main screen layout and exposes its LinearLayout root and three required
 * child views as final fields. Both inflate overloads go through bind. bind finds each child by ID
 * in a fixed order, builds the binding, and throws through missing naming the first ID that is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_main layout. */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final FrameLayout adLayout;

    @NonNull public final BottomNavigationView navigationView;

    @NonNull public final AppCompatImageView diyNavigation;

    /**
     * Stores the views as passed and checks nothing; go through bind to be sure each one exists.
     */
    public ActivityMainBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout adLayout,
            @NonNull BottomNavigationView navigationView,
            @NonNull AppCompatImageView diyNavigation) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.navigationView = navigationView;
        this.diyNavigation = diyNavigation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root has no parent layout params until it is placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new LinearLayout for bind instead of
        // the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress so that missing names exactly that view.
        int id;
        id = R.id.adLayout;
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.navigationView;
        BottomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
        if (navigationView == null) {
            return missing(rootView, id);
        }
        id = R.id.diyNavigation;
        AppCompatImageView diyNavigation = ViewBindings.findChildViewById(rootView, id);
        if (diyNavigation == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityMainBinding((LinearLayout) rootView, adLayout, navigationView, diyNavigation);
    }

    private static ActivityMainBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        // Always throws, so bind never builds a binding that lacks a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
