/*
 * Binds the parallax_child layout: a FrameLayout root holding one ParallaxSurfaceView. The three
 * inflate overloads all end in the three-argument form, which inflates, optionally attaches and
 * then calls bind. bind finds the surface view beneath the root or throws, naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.parallax3d.gl.view.ParallaxSurfaceView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the parallax_child layout. */
public final class ParallaxChildBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final ParallaxSurfaceView parallaxView;

    public ParallaxChildBinding(
            @NonNull FrameLayout rootView,
            @NonNull ParallaxSurfaceView parallaxView) {
        this.rootView = rootView;
        this.parallaxView = parallaxView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParallaxChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Attaches exactly when a parent is given, so this overload never calls addView on null.
        // With a parent the root is added to it; with null it comes back unattached.
        return inflate(inflater, parent, parent != null);
    }

    @NonNull
    public static ParallaxChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParallaxChildBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflation only borrows the parent's layout params; the
        // explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.parallax_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParallaxChildBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.parallaxView;
        // Searched beneath the root. The root FrameLayout itself is never returned as the surface
        // view.
        ParallaxSurfaceView parallaxView = ViewBindings.findChildViewById(rootView, id);
        if (parallaxView == null) {
            return missing(rootView, id);
        }
        return new ParallaxChildBinding((FrameLayout) rootView, parallaxView);
    }

    /**
     * Never returns: throws NullPointerException naming the missing view's resource name.
     */
    private static ParallaxChildBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
