/*
 * Wraps the inflated layout's root as a ConstraintLayout and binds no child views. Because of
 * that, bind only casts its argument and has no missing-ID path.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_home_banner_ad layout. */
public final class EmptyBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    public EmptyBinding(
            @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is returned. When attaching is
        // asked for, the next step needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_banner_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyBinding bind(@NonNull View rootView) {
        // No lookups happen here; a root that is not a ConstraintLayout causes ClassCastException.
        return new EmptyBinding((ConstraintLayout) rootView);
    }
}
