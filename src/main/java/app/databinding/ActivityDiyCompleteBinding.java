/*
 * Inflates or wraps the layout for the finished-DIY screen and exposes its ConstraintLayout root
 * and four child views as typed final fields. Both inflate overloads end in bind. bind looks up
 * each required child by ID in a fixed order and passes them all to the constructor. The first ID
 * that cannot be found ends the process through missing, which throws with that ID's resource
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_diy_complete layout. */
public final class ActivityDiyCompleteBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final FrameLayout adLayout;

    @NonNull public final Toolbar toolBar;

    @NonNull public final AppCompatTextView tvNegative;

    @NonNull public final AppCompatTextView tvPositive;

    /**
     * Stores the views exactly as given and checks nothing; bind is the path that makes sure each
     * one was found first.
     */
    public ActivityDiyCompleteBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adLayout,
            @NonNull Toolbar toolBar,
            @NonNull AppCompatTextView tvNegative,
            @NonNull AppCompatTextView tvPositive) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.toolBar = toolBar;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDiyCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and stays detached
        // until the caller adds it, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiyCompleteBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because inflating with true would return the parent
        // instead of the new root, and bind needs the new root; any attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.activity_diy_complete, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiyCompleteBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that missing reports exactly the view that
        // failed; if both tv_negative and tv_positive were absent, only tv_negative would be
        // named.
        int id;
        id = R.id.adLayout;
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.tool_bar;
        Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
        if (toolBar == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_negative;
        AppCompatTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
        if (tvNegative == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_positive;
        AppCompatTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
        if (tvPositive == null) {
            return missing(rootView, id);
        }
        // The cast needs the layout's root to be a ConstraintLayout; any other root type fails
        // here with a ClassCastException, after all children were found.
        return new ActivityDiyCompleteBinding((ConstraintLayout) rootView, adLayout, toolBar, tvNegative, tvPositive);
    }

    private static ActivityDiyCompleteBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        // Never returns normally; its return type only lets bind end each failed branch with
        // return missing(...).
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
