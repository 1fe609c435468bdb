/*
 * Binds the category_section_item layout, holding a title text view and a RecyclerView named
 * categoriesRV. bind looks both up beneath the root and fails with a NullPointerException naming
 * the first absent id, and both inflate overloads go through bind, so a returned binding has every
 * field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the category_section_item layout. */
public final class CategorySectionItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView titleTV;

    @NonNull public final RecyclerView categoriesRV;

    public CategorySectionItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView titleTV,
            @NonNull RecyclerView categoriesRV) {
        this.rootView = rootView;
        this.titleTV = titleTV;
        this.categoriesRV = categoriesRV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategorySectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, for when the caller adds the root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategorySectionItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; with attachToParent
        // true the parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.category_section_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategorySectionItemBinding bind(@NonNull View rootView) {
        // titleTV is looked up before categoriesRV, so if both are absent only titleTV is
        // reported.
        int id;
        id = R.id.titleTV;
        AppCompatTextView titleTV = ViewBindings.findChildViewById(rootView, id);
        if (titleTV == null) {
            return missing(rootView, id);
        }
        id = R.id.categoriesRV;
        RecyclerView categoriesRV = ViewBindings.findChildViewById(rootView, id);
        if (categoriesRV == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new CategorySectionItemBinding((LinearLayout) rootView, titleTV, categoriesRV);
    }

    /**
     * Always throws NullPointerException naming the id's full resource name; the return type
     * exists only so bind can write return missing(...).
     */
    private static CategorySectionItemBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
