/*
 * Wraps the fragment_child_gravity layout. inflate builds the view tree and hands the root to
 * bind, which resolves boxView, imageView and loadingBar by ID and stops with a
 * NullPointerException at the first one that is absent. The resulting holder keeps the root twice,
 * once as rootView and once as layout, along with the three children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.customize.CustomizeRendererView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_child_gravity layout. */
public final class ChildGravityBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final CustomizeRendererView boxView;

    /**
     * Same object as rootView and getRoot(); it is never looked up separately.
     */
    @NonNull public final ConstraintLayout layout;

    @NonNull public final AppCompatImageView imageView;

    @NonNull public final ProgressBar loadingBar;

    public ChildGravityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomizeRendererView boxView,
            @NonNull ConstraintLayout layout,
            @NonNull AppCompatImageView imageView,
            @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.boxView = boxView;
        this.layout = layout;
        this.imageView = imageView;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChildGravityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChildGravityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only to make layout params here. Attaching is done by the
        // explicit addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_child_gravity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChildGravityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run boxView, then imageView, then loadingBar, so an error always names the
        // earliest absent ID in that order.
        id = R.id.boxView;
        CustomizeRendererView boxView = ViewBindings.findChildViewById(rootView, id);
        if (boxView == null) {
            return missing(rootView, id);
        }
        // The layout field is the root itself, cast, not a searched child. A root that is not a
        // ConstraintLayout therefore throws ClassCastException before imageView is looked up.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        id = R.id.imageView;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            return missing(rootView, id);
        }
        id = R.id.loadingBar;
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            return missing(rootView, id);
        }
        return new ChildGravityBinding((ConstraintLayout) rootView, boxView, layout, imageView, loadingBar);
    }

    /**
     * Never returns normally; the return type only lets bind end in return missing(...). The
     * message carries the full resource name of the absent ID.
     */
    private static ChildGravityBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
