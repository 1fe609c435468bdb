/*
 * Inflates or wraps a small CardView layout with one image view and exposes both through final
 * fields. Both inflate overloads go through bind, which throws through missing if ivAddedState
 * cannot be found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the added layout. */
public final class AddedBinding implements ViewBinding {
    @NonNull private final CardView rootView;

    @NonNull public final AppCompatImageView ivAddedState;

    /**
     * Does not check its arguments; bind is the path that makes sure the image view was found.
     */
    public AddedBinding(
            @NonNull CardView rootView,
            @NonNull AppCompatImageView ivAddedState) {
        this.rootView = rootView;
        this.ivAddedState = ivAddedState;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AddedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the card stays detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the card for bind rather than the parent.
        View root = inflater.inflate(R.layout.added, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddedBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivAddedState;
        AppCompatImageView ivAddedState = ViewBindings.findChildViewById(rootView, id);
        if (ivAddedState == null) {
            return missing(rootView, id);
        }
        // The cast requires the layout's root to be a CardView.
        return new AddedBinding((CardView) rootView, ivAddedState);
    }

    private static AddedBinding missing(View rootView, int id) {
        // Names the missing ID by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
