/*
 * Holds a constraint layout with start and end icons, a progress bar, and title and subtitle
 * texts. Everything is stored from the constructor, and getRoot returns the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressTextIconBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconStartView;

    @NonNull
    public final AppCompatImageView iconEndView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Arguments follow field order. The two icons share a type and so do the two texts, so a
     * swapped pair compiles and binds the wrong view.
     */
    public ProgressTextIconBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconStartView, @NonNull AppCompatImageView iconEndView,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.iconStartView = iconStartView;
        this.iconEndView = iconEndView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
