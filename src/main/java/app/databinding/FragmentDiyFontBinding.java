/*
 * Inflates or wraps the fragment_diy_font layout and holds its ConstraintLayout root and the back
 * image view, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which finds the one required child by id and builds the binding, or throws through missing if
 * that child is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_diy_font layout. */
public final class FragmentDiyFontBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatImageView ivBack;

    public FragmentDiyFontBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack) {
        this.rootView = rootView;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiyFontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiyFontBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here, because attaching is done by hand
        // below. That means parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_diy_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiyFontBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivBack;
        AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) {
            // missing always throws, so this return never yields a value. The exception message
            // carries the resource name of the absent id.
            return missing(rootView, id);
        }
        // The cast fails with ClassCastException if the given root is not a ConstraintLayout.
        return new FragmentDiyFontBinding((ConstraintLayout) rootView, ivBack);
    }

    private static FragmentDiyFontBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
