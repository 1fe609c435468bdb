/*
 * Binds the category_rect_item layout. inflate builds the tree and passes its root to bind, which
 * requires a RatioLinearLayout, a title text view and a thumbnail image view below it and stores
 * them with the root in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.RatioLinearLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the category_rect_item layout. */
public final class CategoryRectItemBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot typed as LinearLayout, the type bind casts the root to.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final RatioLinearLayout ratioLayout;

    @NonNull public final AppCompatTextView titleTV;

    @NonNull public final AppCompatImageView thumbIV;

    public CategoryRectItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull RatioLinearLayout ratioLayout,
            @NonNull AppCompatTextView titleTV,
            @NonNull AppCompatImageView thumbIV) {
        this.rootView = rootView;
        this.ratioLayout = ratioLayout;
        this.titleTV = titleTV;
        this.thumbIV = thumbIV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryRectItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, for when the caller adds the root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryRectItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; attachToParent true
        // requires a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.category_rect_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryRectItemBinding bind(@NonNull View rootView) {
        // Checks run ratioLayout, titleTV, thumbIV in that order; the first absent one is the id
        // named in the exception, and the later ones are not looked up.
        int id;
        id = R.id.ratioLayout;
        RatioLinearLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
        if (ratioLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.titleTV;
        AppCompatTextView titleTV = ViewBindings.findChildViewById(rootView, id);
        if (titleTV == null) {
            return missing(rootView, id);
        }
        id = R.id.thumbIV;
        AppCompatImageView thumbIV = ViewBindings.findChildViewById(rootView, id);
        if (thumbIV == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException after all
        // lookups succeed.
        return new CategoryRectItemBinding((LinearLayout) rootView, ratioLayout, titleTV, thumbIV);
    }

    /**
     * Always throws NullPointerException with the id's full resource name; the return type only
     * lets bind write return missing(...).
     */
    private static CategoryRectItemBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
