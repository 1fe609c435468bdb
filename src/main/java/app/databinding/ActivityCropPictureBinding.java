/*
 * Binds the activity_crop_picture layout, a ConstraintLayout root holding a uCrop crop view and
 * the app's toolbar. inflate builds it and hands the root to bind, which finds both views by id or
 * throws naming the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.views.ToolBarView;
import com.yalantis.ucrop.view.UCropView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_crop_picture layout. */
public final class ActivityCropPictureBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final UCropView cropView;

    @NonNull public final ToolBarView toolBar;

    public ActivityCropPictureBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull UCropView cropView,
            @NonNull ToolBarView toolBar) {
        this.rootView = rootView;
        this.cropView = cropView;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCropPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCropPictureBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_crop_picture, parent, false);
        // attachToParent true requires a non-null parent; the root is added only after inflation,
        // so the parent's layout params still apply.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCropPictureBinding bind(@NonNull View rootView) {
        int id;
        // crop_view is the same id activity_crop uses; this lookup only searches below this root,
        // so the two layouts do not clash.
        id = R.id.crop_view;
        UCropView cropView = ViewBindings.findChildViewById(rootView, id);
        if (cropView == null) {
            return missing(rootView, id);
        }
        id = R.id.tool_bar;
        // The view under tool_bar must be the app's ToolBarView, not another toolbar class, or the
        // assignment throws ClassCastException.
        ToolBarView toolBar = ViewBindings.findChildViewById(rootView, id);
        if (toolBar == null) {
            return missing(rootView, id);
        }
        return new ActivityCropPictureBinding((ConstraintLayout) rootView, cropView, toolBar);
    }

    /**
     * Always throws, with a message ending in the view's full resource name; bind's return only
     * satisfies the compiler.
     */
    private static ActivityCropPictureBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
