/*
 * Inflates item_horizontal_list, whose root is itself a HorizontalRecyclerView, and exposes that
 * one view under three names. inflate never attaches to parent; the caller adds the view later.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.HorizontalRecyclerView;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

import java.util.Objects;

/** View binding for the HorizontalList layout. */
public final class HorizontalListBinding implements ViewBinding {
    @NonNull public final HorizontalRecyclerView rootView;

    @NonNull public final HorizontalRecyclerView topList;

    /** The same view as topList, under the name the screen's own code uses. */
    @NonNull public final HorizontalRecyclerView bottomList;

    public HorizontalListBinding(
            @NonNull HorizontalRecyclerView rootView,
            @NonNull HorizontalRecyclerView topList) {
        this.rootView = rootView;
        this.topList = topList;
        // bottomList is an alias, so an adapter or layout manager set through it also applies to
        // topList and rootView.
        this.bottomList = topList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HorizontalListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_horizontal_list, parent, false);
        // Fails fast with the message rootView if inflation returned null, before the cast below
        // is attempted.
        Objects.requireNonNull(root, "rootView");
        HorizontalRecyclerView rootView = (HorizontalRecyclerView) root;
        // The root view is also the bound list.
        return new HorizontalListBinding(rootView, rootView);
    }
}
