/*
 * Gives typed access to the views of the activity_diy_parallax layout under its LinearLayout root.
 * Both inflate methods end in bind, and bind can also take a root that was inflated elsewhere.
 * bind looks up ten child views by id in a fixed order and throws through missing at the first one
 * it cannot find. Only when all ten are found does it call the constructor, which stores them and
 * also points parallaxView at the makeView instance.
 */
package cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.diy.make.DiyMakeView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_diy_parallax layout. */
public final class ActivityDiyParallaxBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it was given, so it is the layout's top view itself and
     * is what getRoot returns.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final DiyToolBarView toolbar;

    @NonNull public final AppCompatTextView addLayer;

    @NonNull public final AppCompatSeekBar seekSpeedX;

    @NonNull public final AppCompatTextView seekSpeedXProgress;

    @NonNull public final DiyMakeView makeView;

    @NonNull public final AppCompatSeekBar seekSpeedY;

    @NonNull public final AppCompatTextView seekSpeedYProgress;

    @NonNull public final AppCompatImageView ivPhoto;

    @NonNull public final FrameLayout adLayout;

    @NonNull public final AppCompatImageView backgroundImage;

    /** The same view as makeView, under the name some callers use. */
    @NonNull public final DiyMakeView parallaxView;

    /**
     * Stores the views as given and checks none of them, because bind has already found each one.
     * makeView and parallaxView hold the one makeView argument, so anything set through either
     * name acts on the same DiyMakeView.
     */
    public ActivityDiyParallaxBinding(
            @NonNull LinearLayout rootView,
            @NonNull DiyToolBarView toolbar,
            @NonNull AppCompatTextView addLayer,
            @NonNull AppCompatSeekBar seekSpeedX,
            @NonNull AppCompatTextView seekSpeedXProgress,
            @NonNull DiyMakeView makeView,
            @NonNull AppCompatSeekBar seekSpeedY,
            @NonNull AppCompatTextView seekSpeedYProgress,
            @NonNull AppCompatImageView ivPhoto,
            @NonNull FrameLayout adLayout,
            @NonNull AppCompatImageView backgroundImage) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.addLayer = addLayer;
        this.seekSpeedX = seekSpeedX;
        this.seekSpeedXProgress = seekSpeedXProgress;
        this.makeView = makeView;
        this.seekSpeedY = seekSpeedY;
        this.seekSpeedYProgress = seekSpeedYProgress;
        this.ivPhoto = ivPhoto;
        this.adLayout = adLayout;
        this.backgroundImage = backgroundImage;
        this.parallaxView = makeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root comes back detached and no parent's layout params are applied
     * to it; the caller must attach getRoot() itself.
     */
    @NonNull
    public static ActivityDiyParallaxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given it only supplies layout params for the root, and the root is added by
     * hand only if attachToParent is true. A true flag with a null parent makes parent.addView
     * throw NullPointerException.
     */
    @NonNull
    public static ActivityDiyParallaxBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_diy_parallax, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ViewBindings.findChildViewById searches below rootView, not rootView itself. The lookups run
     * from toolbar to backgroundImage. For example, if toolbar and addLayer are found but
     * seekSpeedX is not, the call throws naming seekSpeedX and the seven ids after it are never
     * searched.
     */
    @NonNull
    public static ActivityDiyParallaxBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup, so missing always receives the id that was
        // searched last.
        int id;
        id = R.id.toolbar;
        DiyToolBarView toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            return missing(rootView, id);
        }
        id = R.id.addLayer;
        AppCompatTextView addLayer = ViewBindings.findChildViewById(rootView, id);
        if (addLayer == null) {
            return missing(rootView, id);
        }
        id = R.id.seekSpeedX;
        AppCompatSeekBar seekSpeedX = ViewBindings.findChildViewById(rootView, id);
        if (seekSpeedX == null) {
            return missing(rootView, id);
        }
        id = R.id.seekSpeedXProgress;
        AppCompatTextView seekSpeedXProgress = ViewBindings.findChildViewById(rootView, id);
        if (seekSpeedXProgress == null) {
            return missing(rootView, id);
        }
        id = R.id.makeView;
        DiyMakeView makeView = ViewBindings.findChildViewById(rootView, id);
        if (makeView == null) {
            return missing(rootView, id);
        }
        id = R.id.seekSpeedY;
        AppCompatSeekBar seekSpeedY = ViewBindings.findChildViewById(rootView, id);
        if (seekSpeedY == null) {
            return missing(rootView, id);
        }
        id = R.id.seekSpeedYProgress;
        AppCompatTextView seekSpeedYProgress = ViewBindings.findChildViewById(rootView, id);
        if (seekSpeedYProgress == null) {
            return missing(rootView, id);
        }
        id = R.id.ivPhoto;
        AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivPhoto == null) {
            return missing(rootView, id);
        }
        id = R.id.adLayout;
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.backgroundImage;
        AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage == null) {
            return missing(rootView, id);
        }
        // Reached only after all ten lookups succeed; the cast throws ClassCastException if
        // rootView is not a LinearLayout.
        return new ActivityDiyParallaxBinding((LinearLayout) rootView, toolbar, addLayer, seekSpeedX, seekSpeedXProgress, makeView, seekSpeedY, seekSpeedYProgress, ivPhoto, adLayout, backgroundImage);
    }

    /**
     * Never returns normally: it throws with a message such as "Missing required view with ID:
     * package:id/seekSpeedX", built from the full resource name. The return type only lets bind
     * end each branch with return.
     */
    private static ActivityDiyParallaxBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
