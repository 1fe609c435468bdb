/*
 * Binds the activity_crop layout. inflate builds it and passes the root to bind, which looks up
 * seventeen views by id, stops with an exception at the first one absent, and passes them to the
 * constructor. The constructor also fills three second names, aspectRatioContainer,
 * rotateAngleText and rotateWheel, with the same objects as aspectRatioLayout, rotationAngleTV and
 * rotationWheelView, so code may use either name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView;
import com.yalantis.ucrop.view.UCropView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_crop layout. */
public final class ActivityCropBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * Typed as FrameLayout, so the view under ad_layout must be a FrameLayout or a subclass.
     */
    @NonNull public final FrameLayout adLayout;

    @NonNull public final LinearLayout aspectRatioLayout;

    /**
     * A view type from the uCrop library's view package.
     */
    @NonNull public final UCropView cropView;

    /**
     * A view type from the app's diy package; bind needs the view under diy_title_bar to be this
     * class.
     */
    @NonNull public final DiyToolBarView diyTitleBar;

    @NonNull public final ImageView ivMenuAspect;

    @NonNull public final ImageView ivMenuPath;

    @NonNull public final ImageView ivMenuRotation;

    @NonNull public final ImageView ivMenuShape;

    @NonNull public final LinearLayout pathGroup;

    @NonNull public final AppCompatTextView pathModeTV;

    @NonNull public final AppCompatTextView pathResetTV;

    /**
     * rotation90IV and rotationResetIV are plain ImageViews; this class sets no listeners on them
     * or on any other view.
     */
    @NonNull public final ImageView rotation90IV;

    @NonNull public final TextView rotationAngleTV;

    /**
     * A second ConstraintLayout nested inside the root; only the root is cast in bind, and this
     * one is found by id like the rest.
     */
    @NonNull public final ConstraintLayout rotationLayout;

    @NonNull public final ImageView rotationResetIV;

    @NonNull public final HorizontalProgressWheelView rotationWheelView;

    /**
     * Found by id like the rest; its adapter and layout manager are not set here.
     */
    @NonNull public final RecyclerView shapeRecyclerView;

    /** The same view as aspectRatioLayout, under the name some callers use. */
    @NonNull public final LinearLayout aspectRatioContainer;

    /** The same view as rotationAngleTV, under the name some callers use. */
    @NonNull public final TextView rotateAngleText;

    /** The same view as rotationWheelView, under the name some callers use. */
    @NonNull public final HorizontalProgressWheelView rotateWheel;

    /**
     * Parameters follow the lookup order in bind. Several share a type (two LinearLayouts, two
     * AppCompatTextViews, six ImageViews), so a swapped pair compiles and binds the wrong views.
     */
    public ActivityCropBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adLayout,
            @NonNull LinearLayout aspectRatioLayout,
            @NonNull UCropView cropView,
            @NonNull DiyToolBarView diyTitleBar,
            @NonNull ImageView ivMenuAspect,
            @NonNull ImageView ivMenuPath,
            @NonNull ImageView ivMenuRotation,
            @NonNull ImageView ivMenuShape,
            @NonNull LinearLayout pathGroup,
            @NonNull AppCompatTextView pathModeTV,
            @NonNull AppCompatTextView pathResetTV,
            @NonNull ImageView rotation90IV,
            @NonNull TextView rotationAngleTV,
            @NonNull ConstraintLayout rotationLayout,
            @NonNull ImageView rotationResetIV,
            @NonNull HorizontalProgressWheelView rotationWheelView,
            @NonNull RecyclerView shapeRecyclerView) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.aspectRatioLayout = aspectRatioLayout;
        this.cropView = cropView;
        this.diyTitleBar = diyTitleBar;
        this.ivMenuAspect = ivMenuAspect;
        this.ivMenuPath = ivMenuPath;
        this.ivMenuRotation = ivMenuRotation;
        this.ivMenuShape = ivMenuShape;
        this.pathGroup = pathGroup;
        this.pathModeTV = pathModeTV;
        this.pathResetTV = pathResetTV;
        this.rotation90IV = rotation90IV;
        this.rotationAngleTV = rotationAngleTV;
        this.rotationLayout = rotationLayout;
        this.rotationResetIV = rotationResetIV;
        this.rotationWheelView = rotationWheelView;
        this.shapeRecyclerView = shapeRecyclerView;
        // Aliases are set from the parameters, not looked up again, so each pair is one view:
        // hiding or changing it through either name shows through both.
        this.aspectRatioContainer = aspectRatioLayout;
        this.rotateAngleText = rotationAngleTV;
        this.rotateWheel = rotationWheelView;
    }

    /**
     * Returns the same root object every time; it is the view bind received, cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attach; the root then gets no parent layout params from
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCropBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards only when asked, so the parent's
        // layout params still size the root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCropBinding bind(@NonNull View rootView) {
        // id always holds the id just looked up, which missing turns into a readable name.
        int id;
        id = R.id.ad_layout;
        // findChildViewById searches the root's descendants, not the root itself. Its result is
        // cast to the field type, so a view of another class under the id throws
        // ClassCastException.
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.aspectRatioLayout;
        LinearLayout aspectRatioLayout = ViewBindings.findChildViewById(rootView, id);
        if (aspectRatioLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.crop_view;
        UCropView cropView = ViewBindings.findChildViewById(rootView, id);
        if (cropView == null) {
            return missing(rootView, id);
        }
        id = R.id.diy_title_bar;
        DiyToolBarView diyTitleBar = ViewBindings.findChildViewById(rootView, id);
        if (diyTitleBar == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_menu_aspect;
        ImageView ivMenuAspect = ViewBindings.findChildViewById(rootView, id);
        if (ivMenuAspect == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_menu_path;
        ImageView ivMenuPath = ViewBindings.findChildViewById(rootView, id);
        if (ivMenuPath == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_menu_rotation;
        ImageView ivMenuRotation = ViewBindings.findChildViewById(rootView, id);
        if (ivMenuRotation == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_menu_shape;
        ImageView ivMenuShape = ViewBindings.findChildViewById(rootView, id);
        if (ivMenuShape == null) {
            return missing(rootView, id);
        }
        // From here the lookups follow the same pattern; the order only decides which absent view
        // is reported first when several are missing.
        id = R.id.path_group;
        LinearLayout pathGroup = ViewBindings.findChildViewById(rootView, id);
        if (pathGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.pathModeTV;
        AppCompatTextView pathModeTV = ViewBindings.findChildViewById(rootView, id);
        if (pathModeTV == null) {
            return missing(rootView, id);
        }
        id = R.id.pathResetTV;
        AppCompatTextView pathResetTV = ViewBindings.findChildViewById(rootView, id);
        if (pathResetTV == null) {
            return missing(rootView, id);
        }
        id = R.id.rotation90IV;
        ImageView rotation90IV = ViewBindings.findChildViewById(rootView, id);
        if (rotation90IV == null) {
            return missing(rootView, id);
        }
        id = R.id.rotationAngleTV;
        TextView rotationAngleTV = ViewBindings.findChildViewById(rootView, id);
        if (rotationAngleTV == null) {
            return missing(rootView, id);
        }
        id = R.id.rotation_layout;
        ConstraintLayout rotationLayout = ViewBindings.findChildViewById(rootView, id);
        if (rotationLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.rotationResetIV;
        ImageView rotationResetIV = ViewBindings.findChildViewById(rootView, id);
        if (rotationResetIV == null) {
            return missing(rootView, id);
        }
        id = R.id.rotationWheelView;
        HorizontalProgressWheelView rotationWheelView = ViewBindings.findChildViewById(rootView, id);
        if (rotationWheelView == null) {
            return missing(rootView, id);
        }
        id = R.id.shapeRecyclerView;
        RecyclerView shapeRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (shapeRecyclerView == null) {
            return missing(rootView, id);
        }
        // Reached only when all seventeen views exist; the cast still requires a ConstraintLayout
        // root, so a wrong root fails after every lookup has passed.
        return new ActivityCropBinding((ConstraintLayout) rootView, adLayout, aspectRatioLayout, cropView, diyTitleBar, ivMenuAspect, ivMenuPath, ivMenuRotation, ivMenuShape, pathGroup, pathModeTV, pathResetTV, rotation90IV, rotationAngleTV, rotationLayout, rotationResetIV, rotationWheelView, shapeRecyclerView);
    }

    /**
     * Throws a NullPointerException whose message ends with the full resource name,
     * package:id/entry, for example one ending in id/crop_view; bind returns its result only to
     * satisfy the compiler.
     */
    private static ActivityCropBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
