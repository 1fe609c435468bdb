/*
 * Inflates or wraps the layout for the DIY details screen and exposes its ConstraintLayout root
 * and ten required child views as final fields. Both inflate overloads end in bind. bind finds
 * each child by ID in declaration order and stops at the first absent one by throwing through
 * missing. The constructor also fills publishText from the tvPublishState argument, so the binding
 * holds eleven public view fields but only ten distinct views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_diy_details layout. */
public final class ActivityDiyDetailsBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final FrameLayout adLayout;

    @NonNull public final AppCompatImageView ivBack;

    @NonNull public final AppCompatImageView ivDelete;

    @NonNull public final AppCompatTextView startBtn;

    @NonNull public final AppCompatTextView tvPublishState;

    @NonNull public final AppCompatTextView tvApply;

    @NonNull public final FrameLayout flContent;

    @NonNull public final FrameLayout flPending;

    @NonNull public final Group functionGroup;

    @NonNull public final Group errorGroup;

    /** The same view as tvPublishState, under the name some callers use. */
    @NonNull public final AppCompatTextView publishText;

    /**
     * Arguments must follow this parameter order; several share a type, so the compiler will not
     * catch two swapped FrameLayouts, AppCompatImageViews or Groups.
     */
    public ActivityDiyDetailsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adLayout,
            @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivDelete,
            @NonNull AppCompatTextView startBtn,
            @NonNull AppCompatTextView tvPublishState,
            @NonNull AppCompatTextView tvApply,
            @NonNull FrameLayout flContent,
            @NonNull FrameLayout flPending,
            @NonNull Group functionGroup,
            @NonNull Group errorGroup) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.startBtn = startBtn;
        this.tvPublishState = tvPublishState;
        this.tvApply = tvApply;
        this.flContent = flContent;
        this.flPending = flPending;
        this.functionGroup = functionGroup;
        this.errorGroup = errorGroup;
        // Set from the same argument as tvPublishState rather than from its own lookup, so text or
        // visibility changed through either field acts on one TextView.
        this.publishText = tvPublishState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDiyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated without parent layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiyDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because a true value would make inflate return the parent, not
        // the new root that bind expects.
        View root = inflater.inflate(R.layout.activity_diy_details, parent, false);
        // attachToParent true needs a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiyDetailsBinding bind(@NonNull View rootView) {
        // One id variable is reused so that missing always names the view whose lookup just
        // failed; for example, with flContent absent the error names flContent and the later
        // lookups never run.
        int id;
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
        id = R.id.ivDelete;
        AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
        if (ivDelete == null) {
            return missing(rootView, id);
        }
        id = R.id.startBtn;
        AppCompatTextView startBtn = ViewBindings.findChildViewById(rootView, id);
        if (startBtn == null) {
            return missing(rootView, id);
        }
        id = R.id.tvPublishState;
        AppCompatTextView tvPublishState = ViewBindings.findChildViewById(rootView, id);
        if (tvPublishState == null) {
            return missing(rootView, id);
        }
        id = R.id.tvApply;
        AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
        if (tvApply == null) {
            return missing(rootView, id);
        }
        id = R.id.flContent;
        FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
        if (flContent == null) {
            return missing(rootView, id);
        }
        id = R.id.flPending;
        FrameLayout flPending = ViewBindings.findChildViewById(rootView, id);
        if (flPending == null) {
            return missing(rootView, id);
        }
        id = R.id.functionGroup;
        // Groups are ConstraintLayout helpers found like any other child; changing a Group's
        // visibility changes the views it references, not a view of its own.
        Group functionGroup = ViewBindings.findChildViewById(rootView, id);
        if (functionGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.errorGroup;
        Group errorGroup = ViewBindings.findChildViewById(rootView, id);
        if (errorGroup == null) {
            return missing(rootView, id);
        }
        // Fails with a ClassCastException if the layout's root is not a ConstraintLayout.
        return new ActivityDiyDetailsBinding((ConstraintLayout) rootView, adLayout, ivBack, ivDelete, startBtn, tvPublishState, tvApply, flContent, flPending, functionGroup, errorGroup);
    }

    private static ActivityDiyDetailsBinding missing(View rootView, int id) {
        // Turns the numeric ID into its full resource name of the form package:id/name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
