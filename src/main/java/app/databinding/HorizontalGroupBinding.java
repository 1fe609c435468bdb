/*
 * Wraps one inflated item_me_wallpaper_group view tree and exposes its title text, see-more text
 * and horizontal list as fields. Callers either call inflate, which builds the tree and hands its
 * root to bind, or pass an already inflated root to bind directly. bind looks up each child by id,
 * stops at the first absent one by throwing through missing, and builds the binding only after all
 * three are found. All fields are final, so a binding keeps the views it had at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.HorizontalRecyclerView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_me_wallpaper_group layout. */
public final class HorizontalGroupBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final HorizontalRecyclerView recyclerList;

    @NonNull public final AppCompatTextView tvSeeMore;

    @NonNull public final AppCompatTextView tvTitle;

    /** The same view as recyclerList, under the name some callers use. */
    @NonNull public final HorizontalRecyclerView rvGroup;

    /**
     * Stores the given views as they are; recyclerList is also stored as rvGroup, so both fields
     * always point to the same object.
     */
    public HorizontalGroupBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull HorizontalRecyclerView recyclerList,
            @NonNull AppCompatTextView tvSeeMore,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.tvSeeMore = tvSeeMore;
        this.tvTitle = tvTitle;
        this.rvGroup = recyclerList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HorizontalGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HorizontalGroupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root rather than the parent,
        // while still using the parent for layout params. Attaching is done by hand below, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_me_wallpaper_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HorizontalGroupBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.recycler_list;
        HorizontalRecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_see_more;
        AppCompatTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
        if (tvSeeMore == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_title;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            return missing(rootView, id);
        }
        return new HorizontalGroupBinding((ConstraintLayout) rootView, recyclerList, tvSeeMore, tvTitle);
    }

    private static HorizontalGroupBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
