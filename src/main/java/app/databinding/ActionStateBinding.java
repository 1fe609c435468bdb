/*
 * Holds direct, final references to the views of one action-state layout, so callers reach each
 * child without looking it up by id. The constructor only stores the nine views it is given and
 * does no lookup or checking of its own. Whoever builds it must therefore pass views from the same
 * inflated layout. getRoot returns the outer ConstraintLayout, which is the view to attach to a
 * parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ActionTextStateView;

/** View binding for the ActionState layout. */
public final class ActionStateBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final View topDivider;

    @NonNull public final View bottomDivider;

    @NonNull public final ConstraintLayout actionLayout;

    @NonNull public final View overlayView;

    @NonNull public final AppCompatImageView iconImage;

    @NonNull public final ActionTextStateView actionState;

    @NonNull public final AppCompatTextView titleText;

    @NonNull public final AppCompatTextView subtitleText;

    /**
     * Three arguments are plain Views and two are AppCompatTextViews, so swapping two of the same
     * type compiles but binds the wrong view.
     */
    public ActionStateBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View topDivider,
            @NonNull View bottomDivider,
            @NonNull ConstraintLayout actionLayout,
            @NonNull View overlayView,
            @NonNull AppCompatImageView iconImage,
            @NonNull ActionTextStateView actionState,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.actionLayout = actionLayout;
        this.overlayView = overlayView;
        this.iconImage = iconImage;
        this.actionState = actionState;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
