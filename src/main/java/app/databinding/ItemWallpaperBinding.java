/*
 * Wraps an inflated item_my_wallpaper view tree so callers get its card root and four child views
 * as typed fields. The inflate overloads build the tree and hand it to bind. bind looks up each
 * child by id and builds the binding, or throws as soon as one is absent, so a binding returned by
 * bind has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.RatioImageView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_my_wallpaper layout. */
public final class ItemWallpaperBinding implements ViewBinding {
    /**
     * The card at the top of the tree; bind casts the given root to CardView, so a root of any
     * other type fails there with ClassCastException.
     */
    @NonNull private final CardView rootView;

    @NonNull public final RatioImageView imageView;

    @NonNull public final ImageView tagIV;

    @NonNull public final FrameLayout valueLayout;

    @NonNull public final TextView valueTV;

    public ItemWallpaperBinding(
            @NonNull CardView rootView,
            @NonNull RatioImageView imageView,
            @NonNull ImageView tagIV,
            @NonNull FrameLayout valueLayout,
            @NonNull TextView valueTV) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tagIV = tagIV;
        this.valueLayout = valueLayout;
        this.valueTV = valueTV;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWallpaperBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; attaching happens by
        // hand below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_my_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWallpaperBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.imageView;
        // Searches beneath rootView for the id. The checks run imageView, tagIV, valueLayout,
        // valueTV and stop at the first miss, so only that id is reported.
        RatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            return missing(rootView, id);
        }
        id = R.id.tagIV;
        ImageView tagIV = ViewBindings.findChildViewById(rootView, id);
        if (tagIV == null) {
            return missing(rootView, id);
        }
        id = R.id.valueLayout;
        FrameLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
        if (valueLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.valueTV;
        TextView valueTV = ViewBindings.findChildViewById(rootView, id);
        if (valueTV == null) {
            return missing(rootView, id);
        }
        return new ItemWallpaperBinding((CardView) rootView, imageView, tagIV, valueLayout, valueTV);
    }

    /**
     * Never returns normally: it turns the id into its resource name and throws. The return type
     * only lets bind write return missing(...).
     */
    private static ItemWallpaperBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
