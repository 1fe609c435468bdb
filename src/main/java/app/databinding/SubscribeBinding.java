/*
 * Binds the subscribe_activity layout: a ConstraintLayout root with a close icon, a continue
 * container, two Group views, a call-to-action view, a scroll view, a shadow view and a
 * RecyclerView. inflate builds the tree and hands it to bind. bind looks up the eight children in
 * declaration order and throws at the first one it cannot find. A binding it returns therefore has
 * every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the subscribe_activity layout. */
public final class SubscribeBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView closeIV;

    @NonNull public final FrameLayout continueLayout;

    /**
     * ctaGroup and resultGroup are ConstraintLayout Group helpers, fetched by id like ordinary
     * children, so both must exist in the layout.
     */
    @NonNull public final Group ctaGroup;

    /**
     * Typed only as View, so callers see no subclass methods on it without a cast.
     */
    @NonNull public final View ctaLayout;

    @NonNull public final Group resultGroup;

    @NonNull public final NestedScrollView scrollView;

    /**
     * Also typed as plain View; bind requires its id beneath the root like every other field.
     */
    @NonNull public final View shadowView;

    @NonNull public final RecyclerView subsRV;

    public SubscribeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView closeIV,
            @NonNull FrameLayout continueLayout,
            @NonNull Group ctaGroup,
            @NonNull View ctaLayout,
            @NonNull Group resultGroup,
            @NonNull NestedScrollView scrollView,
            @NonNull View shadowView,
            @NonNull RecyclerView subsRV) {
        this.rootView = rootView;
        this.closeIV = closeIV;
        this.continueLayout = continueLayout;
        this.ctaGroup = ctaGroup;
        this.ctaLayout = ctaLayout;
        this.resultGroup = resultGroup;
        this.scrollView = scrollView;
        this.shadowView = shadowView;
        this.subsRV = subsRV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscribeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only lends layout params. The addView below attaches
        // the root and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.subscribe_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscribeBinding bind(@NonNull View rootView) {
        int id;
        // Order of checks: closeIV, continueLayout, ctaGroup, ctaLayout, resultGroup, scrollView,
        // shadowView, subsRV. If both ctaLayout and subsRV were absent, only ctaLayout would be
        // named, because missing throws on the first miss.
        id = R.id.closeIV;
        ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
        if (closeIV == null) {
            return missing(rootView, id);
        }
        id = R.id.continueLayout;
        FrameLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
        if (continueLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.ctaGroup;
        Group ctaGroup = ViewBindings.findChildViewById(rootView, id);
        if (ctaGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.ctaLayout;
        View ctaLayout = ViewBindings.findChildViewById(rootView, id);
        if (ctaLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.resultGroup;
        Group resultGroup = ViewBindings.findChildViewById(rootView, id);
        if (resultGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            return missing(rootView, id);
        }
        id = R.id.shadowView;
        View shadowView = ViewBindings.findChildViewById(rootView, id);
        if (shadowView == null) {
            return missing(rootView, id);
        }
        id = R.id.subsRV;
        RecyclerView subsRV = ViewBindings.findChildViewById(rootView, id);
        if (subsRV == null) {
            return missing(rootView, id);
        }
        // Reached only when all eight lookups succeed. The root must be a ConstraintLayout or the
        // cast throws ClassCastException.
        return new SubscribeBinding((ConstraintLayout) rootView, closeIV, continueLayout, ctaGroup, ctaLayout, resultGroup, scrollView, shadowView, subsRV);
    }

    /**
     * Throws NullPointerException whose message ends with the resource name of the missing id. It
     * never returns a value.
     */
    private static SubscribeBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
