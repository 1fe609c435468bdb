/*
 * Binds the rate_us_fragment layout: a ConstraintLayout root with two text calls to action, two
 * Group views, five star images and a touch view. inflate creates the tree and hands it to bind,
 * which looks up all ten children in a fixed order. bind throws at the first absent child, so a
 * binding it returns has every field set. The constructor only stores what it is given and does no
 * checks of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the rate_us_fragment layout. */
public final class RateUsFragmentBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final TextView feedbackCta;

    /**
     * feedbackGroup and rateGroup are found by id like the visible views, so each must be present
     * in the layout or bind throws.
     */
    @NonNull public final Group feedbackGroup;

    @NonNull public final Group rateGroup;

    @NonNull public final TextView rateUsCta;

    /**
     * The five stars are five separate fields, not an array; code acting on every star has to
     * touch start1IV through start5IV one by one.
     */
    @NonNull public final ImageView start1IV;

    @NonNull public final ImageView start2IV;

    @NonNull public final ImageView start3IV;

    @NonNull public final ImageView start4IV;

    @NonNull public final ImageView start5IV;

    /**
     * Typed only as View, so callers get just the base View methods from this field without a
     * cast.
     */
    @NonNull public final View touchView;

    public RateUsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView feedbackCta,
            @NonNull Group feedbackGroup,
            @NonNull Group rateGroup,
            @NonNull TextView rateUsCta,
            @NonNull ImageView start1IV,
            @NonNull ImageView start2IV,
            @NonNull ImageView start3IV,
            @NonNull ImageView start4IV,
            @NonNull ImageView start5IV,
            @NonNull View touchView) {
        this.rootView = rootView;
        this.feedbackCta = feedbackCta;
        this.feedbackGroup = feedbackGroup;
        this.rateGroup = rateGroup;
        this.rateUsCta = rateUsCta;
        this.start1IV = start1IV;
        this.start2IV = start2IV;
        this.start3IV = start3IV;
        this.start4IV = start4IV;
        this.start5IV = start5IV;
        this.touchView = touchView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RateUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RateUsFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachment is the separate addView below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.rate_us_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RateUsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Checks run feedbackCta, feedbackGroup, rateGroup, rateUsCta, the five stars, then
        // touchView. If start3IV and touchView were both absent, the exception would name start3IV
        // only, since missing throws before touchView is looked up.
        id = R.id.feedbackCta;
        TextView feedbackCta = ViewBindings.findChildViewById(rootView, id);
        if (feedbackCta == null) {
            return missing(rootView, id);
        }
        id = R.id.feedbackGroup;
        Group feedbackGroup = ViewBindings.findChildViewById(rootView, id);
        if (feedbackGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.rateGroup;
        Group rateGroup = ViewBindings.findChildViewById(rootView, id);
        if (rateGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.rateUsCta;
        TextView rateUsCta = ViewBindings.findChildViewById(rootView, id);
        if (rateUsCta == null) {
            return missing(rootView, id);
        }
        id = R.id.start1IV;
        ImageView start1IV = ViewBindings.findChildViewById(rootView, id);
        if (start1IV == null) {
            return missing(rootView, id);
        }
        id = R.id.start2IV;
        ImageView start2IV = ViewBindings.findChildViewById(rootView, id);
        if (start2IV == null) {
            return missing(rootView, id);
        }
        id = R.id.start3IV;
        ImageView start3IV = ViewBindings.findChildViewById(rootView, id);
        if (start3IV == null) {
            return missing(rootView, id);
        }
        id = R.id.start4IV;
        ImageView start4IV = ViewBindings.findChildViewById(rootView, id);
        if (start4IV == null) {
            return missing(rootView, id);
        }
        id = R.id.start5IV;
        ImageView start5IV = ViewBindings.findChildViewById(rootView, id);
        if (start5IV == null) {
            return missing(rootView, id);
        }
        id = R.id.touchView;
        View touchView = ViewBindings.findChildViewById(rootView, id);
        if (touchView == null) {
            return missing(rootView, id);
        }
        // Reached only after all ten lookups succeed. The root cast fails with ClassCastException
        // if the layout's root is not a ConstraintLayout.
        return new RateUsFragmentBinding((ConstraintLayout) rootView, feedbackCta, feedbackGroup, rateGroup, rateUsCta, start1IV, start2IV, start3IV, start4IV, start5IV, touchView);
    }

    /**
     * Never returns normally: it resolves the id to its resource name and throws
     * NullPointerException with it.
     */
    private static RateUsFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
