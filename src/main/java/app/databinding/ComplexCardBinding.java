/*
 * Holds the views of a card row built on a constraint layout: a card, an image, app-name, download
 * and like texts, a download frame and four plain View dividers. The constructor only stores
 * references, and getRoot returns the constraint layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ComplexCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View childDivider;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView appNameText;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final View downloadDivider;

    @NonNull
    public final FrameLayout downloadLayout;

    @NonNull
    public final TextView downloadText;

    @NonNull
    public final View likeDivider;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView likeText;

    /**
     * Positional order is root, card, name text, download frame, childDivider, download text,
     * image, then downloadDivider, likeDivider, dividerView and likeText. The divider parameters
     * all have type View and the three texts share TextView, so the compiler cannot catch a
     * misordered call. Match names against this list.
     */
    public ComplexCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull TextView appNameText, @NonNull FrameLayout downloadLayout,
            @NonNull View childDivider, @NonNull TextView downloadText,
            @NonNull AppCompatImageView imageView, @NonNull View downloadDivider,
            @NonNull View likeDivider, @NonNull View dividerView, @NonNull TextView likeText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.appNameText = appNameText;
        this.downloadLayout = downloadLayout;
        this.childDivider = childDivider;
        this.downloadText = downloadText;
        this.imageView = imageView;
        this.downloadDivider = downloadDivider;
        this.likeDivider = likeDivider;
        this.dividerView = dividerView;
        this.likeText = likeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
