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
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the drawer_item_about layout. */
public final class DrawerItemAboutBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatImageView iconIV;

    @NonNull public final AppCompatTextView nameTV;

    @NonNull public final AppCompatTextView versionTV;

    public DrawerItemAboutBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView iconIV,
            @NonNull AppCompatTextView nameTV,
            @NonNull AppCompatTextView versionTV) {
        this.rootView = rootView;
        this.iconIV = iconIV;
        this.nameTV = nameTV;
        this.versionTV = versionTV;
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
        View root = inflater.inflate(R.layout.drawer_item_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerItemAboutBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iconIV;
        AppCompatImageView iconIV = ViewBindings.findChildViewById(rootView, id);
        if (iconIV == null) {
            return missing(rootView, id);
        }
        id = R.id.nameTV;
        AppCompatTextView nameTV = ViewBindings.findChildViewById(rootView, id);
        if (nameTV == null) {
            return missing(rootView, id);
        }
        id = R.id.versionTV;
        AppCompatTextView versionTV = ViewBindings.findChildViewById(rootView, id);
        if (versionTV == null) {
            return missing(rootView, id);
        }
        return new DrawerItemAboutBinding((LinearLayout) rootView, iconIV, nameTV, versionTV);
    }

    private static DrawerItemAboutBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
