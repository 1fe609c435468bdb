/*
 * Wraps a LinearLayout and exposes its icon, name and version views as fields, so callers reach
 * them without repeated lookups. The one-argument inflate passes no parent to the three-argument
 * one. That overload inflates the layout, adds it to the parent on request, and hands the root to
 * bind. bind casts the root and gives it to the constructor, which does the child lookups itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the drawer_item_about layout. */
public final class DrawerItemAboutBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatImageView iconIV;

    @NonNull public final AppCompatTextView nameTV;

    @NonNull public final AppCompatTextView versionTV;

    public DrawerItemAboutBinding(
            @NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup runs once here, so each field keeps the view found at construction time;
        // findViewById searches the root and its descendants.
        this.iconIV = rootView.findViewById(R.id.iconIV);
        this.nameTV = rootView.findViewById(R.id.nameTV);
        this.versionTV = rootView.findViewById(R.id.versionTV);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerItemAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerItemAboutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root view itself is returned because attachToParent is false here, which lets bind
        // cast it; the parent still lets the inflater build matching layout params.
        View root = inflater.inflate(R.layout.drawer_item_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerItemAboutBinding bind(@NonNull View rootView) {
        return new DrawerItemAboutBinding((LinearLayout) rootView);
    }
}
