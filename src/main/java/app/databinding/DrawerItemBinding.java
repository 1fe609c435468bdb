/*
 * Inflates a drawer entry layout and binds its icon and name views. inflate looks up three
 * required children by id (arrowIV, iconIV, nameTV), stops with the name of the first one missing,
 * and only then builds the binding. The arrow is checked but not kept. The constructor also fills
 * two alias fields that point at the same icon and name views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

public final class DrawerItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView itemName;

    /** The same view as itemIcon, under the name the screen's own code uses. */
    @NonNull public final ImageView iconView;
    /** The same view as itemName, under the name the screen's own code uses. */
    @NonNull public final TextView nameText;

    public DrawerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIcon,
            @NonNull TextView itemName) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.itemName = itemName;
        this.iconView = itemIcon;
        this.nameText = itemName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Passing parent with attach false lets the root's layout params resolve against the
        // parent while leaving the attaching to the caller.
        View root = inflater.inflate(R.layout.drawer_item_entry, parent, false);
        // id is set before each lookup, so after a break it names the view that was missing.
        int id;
        // The labeled block stands in for nested ifs. Any missing child breaks out to the error
        // path below, while success returns from inside.
        missingId: {
            id = R.id.arrowIV;
            ImageView arrowIV = ViewBindings.findChildViewById(root, id);
            if (arrowIV == null) {
                break missingId;
            }

            id = R.id.iconIV;
            ImageView itemIcon = ViewBindings.findChildViewById(root, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.nameTV;
            TextView itemName = ViewBindings.findChildViewById(root, id);
            if (itemName == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root would throw
            // ClassCastException here.
            return new DrawerItemBinding((RelativeLayout) root, itemIcon, itemName);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // of the form package:id/name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
