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

/** View binding for the diy_publish layout. */
public final class DiyPublishBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final FrameLayout tagLayout;

    public DiyPublishBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout tagLayout) {
        this.rootView = rootView;
        this.tagLayout = tagLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiyPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiyPublishBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.diy_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiyPublishBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tagLayout;
        FrameLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
        if (tagLayout == null) {
            return missing(rootView, id);
        }
        return new DiyPublishBinding((LinearLayout) rootView, tagLayout);
    }

    private static DiyPublishBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
