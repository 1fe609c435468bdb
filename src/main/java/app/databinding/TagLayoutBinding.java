/*
 * Wraps the layout_flex_box_layout layout, whose root is itself a FlexboxLayout, so rootView and
 * flexboxLayout hold the same view. Every inflate form ends in the three-argument one, which
 * inflates and hands the root to bind. bind looks up no children and only casts the root, so it
 * throws ClassCastException rather than a missing-view error when given a view that is not a
 * FlexboxLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the layout_flex_box_layout layout. */
public final class TagLayoutBinding implements ViewBinding {
    @NonNull private final FlexboxLayout rootView;

    @NonNull public final FlexboxLayout flexboxLayout;

    public TagLayoutBinding(
            @NonNull FlexboxLayout rootView,
            @NonNull FlexboxLayout flexboxLayout) {
        this.rootView = rootView;
        this.flexboxLayout = flexboxLayout;
    }

    @Override
    @NonNull
    public FlexboxLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so this call returns the inflated root rather than the
        // parent; a given parent still supplies the layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.layout_flex_box_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagLayoutBinding bind(@NonNull View rootView) {
        FlexboxLayout flexboxLayout = (FlexboxLayout) rootView;
        return new TagLayoutBinding((FlexboxLayout) rootView, flexboxLayout);
    }
}
