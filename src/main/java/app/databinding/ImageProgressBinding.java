/*
 * Binds a layout with an image, a progress bar and a content frame under a ConstraintLayout root.
 * The constructor only stores the four views, and getRoot returns the root layout. Showing or
 * hiding the bar as the image loads is left to the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for the ImageProgress layout. */
public final class ImageProgressBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final FrameLayout contentFrame;

    @NonNull public final ImageView imageView;

    @NonNull public final ProgressBar progressBar;

    public ImageProgressBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull ImageView imageView,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
