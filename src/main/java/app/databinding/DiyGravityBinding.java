package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the diy_gravity layout. */
public final class DiyGravityBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final Group speedGroup;

    @NonNull public final View gravityView;

    public DiyGravityBinding(
            @NonNull LinearLayout rootView,
            @NonNull Group speedGroup,
            @NonNull View gravityView) {
        this.rootView = rootView;
        this.speedGroup = speedGroup;
        this.gravityView = gravityView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiyGravityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiyGravityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.diy_gravity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiyGravityBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.speedGroup;
        Group speedGroup = ViewBindings.findChildViewById(rootView, id);
        if (speedGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.gravityView;
        View gravityView = ViewBindings.findChildViewById(rootView, id);
        if (gravityView == null) {
            return missing(rootView, id);
        }
        return new DiyGravityBinding((LinearLayout) rootView, speedGroup, gravityView);
    }

    private static DiyGravityBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
