/*
 * Binds a FrameLayout-rooted layout with an inner content frame, three images, a progress bar and
 * a status text. The constructor keeps each reference as given. getRoot returns the outer frame,
 * not contentFrame, so the outer frame is the view to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View binding for the ProgressOverlay layout. */
public final class ProgressOverlayBinding implements ViewBinding {
    @NonNull public final FrameLayout rootFrame;

    /**
     * contentFrame is a second FrameLayout inside rootFrame; mixing the two up adds views to the
     * wrong container.
     */
    @NonNull public final FrameLayout contentFrame;

    @NonNull public final AppCompatImageView previewImage;

    @NonNull public final AppCompatImageView thumbnailImage;

    @NonNull public final AppCompatImageView badgeImage;

    @NonNull public final ProgressBar progressBar;

    @NonNull public final AppCompatTextView statusText;

    /**
     * The three image arguments share a type, so their order must match the layout's views.
     */
    public ProgressOverlayBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull FrameLayout contentFrame,
            @NonNull AppCompatImageView previewImage,
            @NonNull AppCompatImageView thumbnailImage,
            @NonNull AppCompatImageView badgeImage,
            @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView statusText) {
        this.rootFrame = rootFrame;
        this.contentFrame = contentFrame;
        this.previewImage = previewImage;
        this.thumbnailImage = thumbnailImage;
        this.badgeImage = badgeImage;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
