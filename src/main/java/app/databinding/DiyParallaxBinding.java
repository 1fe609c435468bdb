package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the diy_parallax layout. */
public final class DiyParallaxBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final View parallaxView;

    @NonNull public final AppCompatTextView addLayer;

    public DiyParallaxBinding(
            @NonNull LinearLayout rootView,
            @NonNull View parallaxView,
            @NonNull AppCompatTextView addLayer) {
        this.rootView = rootView;
        this.parallaxView = parallaxView;
        this.addLayer = addLayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiyParallaxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiyParallaxBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.diy_parallax, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiyParallaxBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.parallaxView;
        View parallaxView = ViewBindings.findChildViewById(rootView, id);
        if (parallaxView == null) {
            return missing(rootView, id);
        }
        id = R.id.addLayer;
        AppCompatTextView addLayer = ViewBindings.findChildViewById(rootView, id);
        if (addLayer == null) {
            return missing(rootView, id);
        }
        return new DiyParallaxBinding((LinearLayout) rootView, parallaxView, addLayer);
    }

    private static DiyParallaxBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
