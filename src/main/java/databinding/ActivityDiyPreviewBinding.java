/*
 * Gives typed access to the six views of the activity_diy_preview layout under its
 * ConstraintLayout root. inflate hands the new root to bind, which looks up each id in order and
 * throws at the first one missing. Only then does it call the constructor, which stores the views
 * unchanged.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.diy.views.DiyPreviewLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_diy_preview layout. */
public final class ActivityDiyPreviewBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it was given, so it is the layout's top view and is what
     * getRoot returns.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final FrameLayout adLayout;

    /**
     * Typed as plain View, so any kind of view with this id satisfies bind.
     */
    @NonNull public final View bgViewControl;

    @NonNull public final DiyPreviewLayout diyPreview;

    @NonNull public final AppCompatImageView ivBack;

    @NonNull public final AppCompatTextView tvEdit;

    @NonNull public final AppCompatTextView tvSave;

    /**
     * Stores the arguments without checks; bind is the path that guarantees each one exists.
     */
    public ActivityDiyPreviewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adLayout,
            @NonNull View bgViewControl,
            @NonNull DiyPreviewLayout diyPreview,
            @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatTextView tvEdit,
            @NonNull AppCompatTextView tvSave) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.bgViewControl = bgViewControl;
        this.diyPreview = diyPreview;
        this.ivBack = ivBack;
        this.tvEdit = tvEdit;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root comes back detached for the caller to attach.
     */
    @NonNull
    public static ActivityDiyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only shapes the root's layout params. When attachToParent is true, parent
     * must be non-null or parent.addView throws NullPointerException.
     */
    @NonNull
    public static ActivityDiyPreviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_diy_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search below rootView and run from adLayout to tvSave. For example, if only tvEdit
     * is absent, the first four views are found, the call throws naming tvEdit, and tvSave is
     * never searched.
     */
    @NonNull
    public static ActivityDiyPreviewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.adLayout;
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.bgViewControl;
        View bgViewControl = ViewBindings.findChildViewById(rootView, id);
        if (bgViewControl == null) {
            return missing(rootView, id);
        }
        // Several field names differ from their ids (diyPreview from diy_preview, ivBack from
        // iv_back), so renaming an id in the layout means changing the R.id reference here.
        id = R.id.diy_preview;
        DiyPreviewLayout diyPreview = ViewBindings.findChildViewById(rootView, id);
        if (diyPreview == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_back;
        AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) {
            return missing(rootView, id);
        }
        id = R.id.tvEdit;
        AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
        if (tvEdit == null) {
            return missing(rootView, id);
        }
        id = R.id.tvSave;
        AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
        if (tvSave == null) {
            return missing(rootView, id);
        }
        // Reached only after all six lookups succeed; a root that is not a ConstraintLayout throws
        // ClassCastException here.
        return new ActivityDiyPreviewBinding((ConstraintLayout) rootView, adLayout, bgViewControl, diyPreview, ivBack, tvEdit, tvSave);
    }

    /**
     * Always throws a NullPointerException naming the full resource name of id, such as
     * package:id/tvEdit. The return type only lets bind end each branch with return.
     */
    private static ActivityDiyPreviewBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
