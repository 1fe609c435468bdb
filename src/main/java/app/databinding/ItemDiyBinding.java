/*
 * Binds the item_diy layout: a CardView root holding a ratio image, a tag icon and a pending
 * frame. Every inflate form leads to the three-argument version and then to bind. bind looks the
 * children up by id and builds the binding only when all three are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.RatioImageView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_diy layout. */
public final class ItemDiyBinding implements ViewBinding {
    @NonNull private final CardView rootView;

    @NonNull public final RatioImageView imageView;

    @NonNull public final ImageView tagIV;

    @NonNull public final FrameLayout flPending;

    public ItemDiyBinding(
            @NonNull CardView rootView,
            @NonNull RatioImageView imageView,
            @NonNull ImageView tagIV,
            @NonNull FrameLayout flPending) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tagIV = tagIV;
        this.flPending = flPending;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemDiyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_diy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiyBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.imageView;
        RatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            return missing(rootView, id);
        }
        id = R.id.tagIV;
        // tagIV is typed as a plain ImageView, so any ImageView subclass under that id binds. A
        // view of another type fails with ClassCastException at this assignment.
        ImageView tagIV = ViewBindings.findChildViewById(rootView, id);
        if (tagIV == null) {
            return missing(rootView, id);
        }
        id = R.id.flPending;
        FrameLayout flPending = ViewBindings.findChildViewById(rootView, id);
        if (flPending == null) {
            return missing(rootView, id);
        }
        // The CardView cast on the root is checked only now, after the three child lookups.
        return new ItemDiyBinding((CardView) rootView, imageView, tagIV, flPending);
    }

    /**
     * Always throws; the return type exists only so bind can use it in a return statement.
     */
    private static ItemDiyBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
