/*
 * Inflates a layout whose root card holds a child card with id adLayout, checks that the child
 * exists, and binds both. cardView and its alias hold that same child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

public final class TwoCardsBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView cardView;

    /** The same view as cardView, under the name the screen's own code uses. */
    @NonNull public final CardView adLayout;

    public TwoCardsBinding(@NonNull CardView rootView, @NonNull CardView cardView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.adLayout = cardView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoCardsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding by hand afterwards keeps the returned root the
        // inflated card, whether or not it gets attached.
        View root = inflater.inflate(R.layout.coins_center_native_ad_max, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        CardView adLayout = ViewBindings.findChildViewById(root, R.id.adLayout);
        // A missing child raises a NullPointerException naming the id, so the failure shows up at
        // inflate time instead of at first use.
        if (adLayout == null) {
            String missingId = root.getResources().getResourceName(R.id.adLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout root to be a CardView.
        return new TwoCardsBinding((CardView) root, adLayout);
    }
}
