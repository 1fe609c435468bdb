/*
 * Wraps the item_diy_edit_menu layout, whose LinearLayout root holds one TextView, tvMenu. Both
 * inflate methods hand the new root to bind, which builds the binding from it.
 */
package cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_diy_edit_menu layout. */
public final class ItemDiyEditMenuBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView tvMenu;

    public ItemDiyEditMenuBinding(
            @NonNull LinearLayout rootView, @NonNull TextView tvMenu) {
        this.rootView = rootView;
        this.tvMenu = tvMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiyEditMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiyEditMenuBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here. The root is attached by hand only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_diy_edit_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiyEditMenuBinding bind(@NonNull View rootView) {
        // Uses View.findViewById, which also matches rootView itself. No null check follows it, so
        // the binding is built from whatever the lookup returns. The cast throws if rootView is
        // not a LinearLayout.
        return new ItemDiyEditMenuBinding((LinearLayout) rootView, rootView.findViewById(R.id.tvMenu));
    }
}
