package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the gravity_detail layout. */
public final class GravityDetailBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final View boxView;

    @NonNull public final View mysteryView;

    @NonNull public final FrameLayout container;

    public GravityDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull View boxView,
            @NonNull View mysteryView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.boxView = boxView;
        this.mysteryView = mysteryView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GravityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GravityDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gravity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GravityDetailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.boxView;
        View boxView = ViewBindings.findChildViewById(rootView, id);
        if (boxView == null) {
            return missing(rootView, id);
        }
        id = R.id.mysteryView;
        View mysteryView = ViewBindings.findChildViewById(rootView, id);
        if (mysteryView == null) {
            return missing(rootView, id);
        }
        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            return missing(rootView, id);
        }
        return new GravityDetailBinding((LinearLayout) rootView, boxView, mysteryView, container);
    }

    private static GravityDetailBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
