/*
 * Gives typed access to the item_follow_content layout: a CircleImageView, two AppCompatTextView
 * and a ProgressBar under a LinearLayout root. A binding is made through inflate, which calls bind
 * after any attachment, or through bind on an existing view. bind checks the four ids in field
 * order and throws on the first that is absent, so the constructor receives only views that were
 * found.
 */
package com.tallatro.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.CircleImageView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_follow_content layout. */
public final class ItemFollowContentBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final CircleImageView ivPhoto;

    @NonNull public final AppCompatTextView tvName;

    @NonNull public final AppCompatTextView tvFollowAction;

    @NonNull public final ProgressBar loadingBar;

    public ItemFollowContentBinding(
            @NonNull LinearLayout rootView,
            @NonNull CircleImageView ivPhoto,
            @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvFollowAction,
            @NonNull ProgressBar loadingBar) {
        // The fields are final, so a binding keeps the same views for its lifetime. Binding a
        // different view needs a new bind call.
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.tvName = tvName;
        this.tvFollowAction = tvFollowAction;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params suited to
        // that parent. It still leaves the view unattached unless attachToParent asks for addView.
        View root = inflater.inflate(R.layout.item_follow_content, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowContentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iv_photo;
        // The type comes from the assignment target, so a view with id iv_photo of another class
        // throws ClassCastException rather than yielding null.
        CircleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivPhoto == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_name;
        AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_follow_action;
        AppCompatTextView tvFollowAction = ViewBindings.findChildViewById(rootView, id);
        if (tvFollowAction == null) {
            return missing(rootView, id);
        }
        id = R.id.loading_bar;
        // loading_bar is the last id checked, so its absence is reported only when the three
        // earlier views exist.
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            return missing(rootView, id);
        }
        return new ItemFollowContentBinding((LinearLayout) rootView, ivPhoto, tvName, tvFollowAction, loadingBar);
    }

    /**
     * getResourceName converts the id to its full name for the exception text; the method always
     * throws.
     */
    private static ItemFollowContentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
