/*
 * Binds the item_design_tag layout, whose whole content is a single TextView root. There are no
 * child lookups: bind just casts the view it is given, and inflate feeds it the freshly inflated
 * tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_design_tag layout. */
public final class ItemDesignTagBinding implements ViewBinding {
    @NonNull private final TextView rootView;

    public ItemDesignTagBinding(
            @NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDesignTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDesignTagBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the TextView itself, not the parent.
        View root = inflater.inflate(R.layout.item_design_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDesignTagBinding bind(@NonNull View rootView) {
        // A root of any other type throws ClassCastException here; this binding has no
        // missing-view error path.
        return new ItemDesignTagBinding((TextView) rootView);
    }
}
