/*
 * Gives typed access to the views of the dialog_fragment_general layout: a FrameLayout, an image
 * view and three text views, all under a LinearLayout root. Callers either inflate the layout
 * through an inflate overload or wrap an existing view with bind. Every path ends in bind, which
 * resolves the five children by ID and constructs the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the dialog_fragment_general layout. */
public final class DialogFragmentGeneralBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final FrameLayout backgroundLayout;

    @NonNull public final AppCompatImageView ivBgGeneral;

    @NonNull public final AppCompatTextView tvGeneralText;

    @NonNull public final AppCompatTextView tvGeneralNegative;

    @NonNull public final AppCompatTextView tvGeneralPositive;

    public DialogFragmentGeneralBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout backgroundLayout,
            @NonNull AppCompatImageView ivBgGeneral,
            @NonNull AppCompatTextView tvGeneralText,
            @NonNull AppCompatTextView tvGeneralNegative,
            @NonNull AppCompatTextView tvGeneralPositive) {
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.ivBgGeneral = ivBgGeneral;
        this.tvGeneralText = tvGeneralText;
        this.tvGeneralNegative = tvGeneralNegative;
        this.tvGeneralPositive = tvGeneralPositive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view tree; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentGeneralBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent, and
        // bind needs that root as its argument.
        View root = inflater.inflate(R.layout.dialog_fragment_general, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentGeneralBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first ID with no matching descendant, so an
        // error names only the first gap.
        id = R.id.backgroundLayout;
        FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
        if (backgroundLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.ivBgGeneral;
        AppCompatImageView ivBgGeneral = ViewBindings.findChildViewById(rootView, id);
        if (ivBgGeneral == null) {
            return missing(rootView, id);
        }
        id = R.id.tvGeneralText;
        AppCompatTextView tvGeneralText = ViewBindings.findChildViewById(rootView, id);
        if (tvGeneralText == null) {
            return missing(rootView, id);
        }
        id = R.id.tvGeneralNegative;
        // A view with this ID but a class other than AppCompatTextView throws ClassCastException
        // at this assignment rather than taking the missing path.
        AppCompatTextView tvGeneralNegative = ViewBindings.findChildViewById(rootView, id);
        if (tvGeneralNegative == null) {
            return missing(rootView, id);
        }
        id = R.id.tvGeneralPositive;
        AppCompatTextView tvGeneralPositive = ViewBindings.findChildViewById(rootView, id);
        if (tvGeneralPositive == null) {
            return missing(rootView, id);
        }
        // Assumes the root is a LinearLayout; any other root type throws ClassCastException here.
        return new DialogFragmentGeneralBinding((LinearLayout) rootView, backgroundLayout, ivBgGeneral, tvGeneralText, tvGeneralNegative, tvGeneralPositive);
    }

    private static DialogFragmentGeneralBinding missing(View rootView, int id) {
        // Builds a message with the full resource name of the absent ID, then throws instead of
        // returning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
