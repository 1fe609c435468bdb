/*
 * Gives typed access to the eight views of the activity_diy_gravity layout under its LinearLayout
 * root. Both inflate methods end in bind, which looks up each id in turn and throws at the first
 * one missing. Only when every lookup succeeds does bind call the constructor. The constructor
 * stores the views and points gravityView at the makeView instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tallatro.view.RatioImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.diy.make.DiyMakeView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_diy_gravity layout. */
public final class ActivityDiyGravityBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it was given, so it is the layout's top view and is what
     * getRoot returns.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final DiyMakeView makeView;

    @NonNull public final DiyToolBarView toolbar;

    @NonNull public final RatioImageView ivPhoto;

    /**
     * Typed as plain View, so bind accepts any kind of view under this id; callers get only View
     * methods unless they cast.
     */
    @NonNull public final View addElement;

    @NonNull public final AppCompatSeekBar seekSpeed;

    @NonNull public final AppCompatTextView seekSpeedProgress;

    @NonNull public final FrameLayout adLayout;

    @NonNull public final Group speedGroup;

    /** The same view as makeView, under the name some callers use. */
    @NonNull public final DiyMakeView gravityView;

    /**
     * Stores the arguments without checks. gravityView and makeView are one DiyMakeView, so state
     * set through either name is seen through the other.
     */
    public ActivityDiyGravityBinding(
            @NonNull LinearLayout rootView,
            @NonNull DiyMakeView makeView,
            @NonNull DiyToolBarView toolbar,
            @NonNull RatioImageView ivPhoto,
            @NonNull View addElement,
            @NonNull AppCompatSeekBar seekSpeed,
            @NonNull AppCompatTextView seekSpeedProgress,
            @NonNull FrameLayout adLayout,
            @NonNull Group speedGroup) {
        this.rootView = rootView;
        this.makeView = makeView;
        this.toolbar = toolbar;
        this.ivPhoto = ivPhoto;
        this.addElement = addElement;
        this.seekSpeed = seekSpeed;
        this.seekSpeedProgress = seekSpeedProgress;
        this.adLayout = adLayout;
        this.speedGroup = speedGroup;
        this.gravityView = makeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root comes back detached and the caller must attach getRoot()
     * itself.
     */
    @NonNull
    public static ActivityDiyGravityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only shapes the root's layout params. When attachToParent is true,
     * parent.addView runs, which throws NullPointerException if parent is null.
     */
    @NonNull
    public static ActivityDiyGravityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_diy_gravity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findChildViewById searches below rootView, not rootView itself. The order runs from
     * makeView to speedGroup. For example, if seekSpeed is absent, the call throws naming
     * seekSpeed, and seekSpeedProgress, adLayout and speedGroup are never searched.
     */
    @NonNull
    public static ActivityDiyGravityBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.makeView;
        DiyMakeView makeView = ViewBindings.findChildViewById(rootView, id);
        if (makeView == null) {
            return missing(rootView, id);
        }
        id = R.id.toolbar;
        DiyToolBarView toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            return missing(rootView, id);
        }
        id = R.id.ivPhoto;
        RatioImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivPhoto == null) {
            return missing(rootView, id);
        }
        id = R.id.addElement;
        View addElement = ViewBindings.findChildViewById(rootView, id);
        if (addElement == null) {
            return missing(rootView, id);
        }
        id = R.id.seekSpeed;
        AppCompatSeekBar seekSpeed = ViewBindings.findChildViewById(rootView, id);
        if (seekSpeed == null) {
            return missing(rootView, id);
        }
        id = R.id.seekSpeedProgress;
        AppCompatTextView seekSpeedProgress = ViewBindings.findChildViewById(rootView, id);
        if (seekSpeedProgress == null) {
            return missing(rootView, id);
        }
        id = R.id.adLayout;
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.speedGroup;
        Group speedGroup = ViewBindings.findChildViewById(rootView, id);
        if (speedGroup == null) {
            return missing(rootView, id);
        }
        // Reached only after all eight lookups succeed; a root that is not a LinearLayout throws
        // ClassCastException here.
        return new ActivityDiyGravityBinding((LinearLayout) rootView, makeView, toolbar, ivPhoto, addElement, seekSpeed, seekSpeedProgress, adLayout, speedGroup);
    }

    /**
     * Never returns normally: it throws a NullPointerException naming the full resource name of
     * id, such as package:id/seekSpeed. The return type only lets bind write return missing(...).
     */
    private static ActivityDiyGravityBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
