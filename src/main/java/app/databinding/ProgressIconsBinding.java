package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a FrameLayout stacking a progress bar and four badge images.
 */
public final class ProgressIconsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView badgeAIV;

    @NonNull
    public final AppCompatImageView badgeBIV;

    @NonNull
    public final AppCompatImageView badgeCIV;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatImageView badgeDIV;

    /** The same view as progressBar, under the name the screen's own code uses. */
    @NonNull public final ProgressBar loadingBar;
    /** The same view as badgeAIV, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView loadingIV;
    /** The same view as badgeBIV, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView selectedIV;
    /** The same view as badgeCIV, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView thumbIV;
    /** The same view as badgeDIV, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView unlockedIV;
    /** The same view as rootView, under the name the screen's own code uses. */
    @NonNull public final FrameLayout rootFrame;

    /**
     * The progress bar comes first, then badges A to D. All four badges share a type, so only
     * position tells them apart.
     */
    public ProgressIconsBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull AppCompatImageView badgeAIV,
            @NonNull AppCompatImageView badgeBIV, @NonNull AppCompatImageView badgeCIV,
            @NonNull AppCompatImageView badgeDIV) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.badgeAIV = badgeAIV;
        this.badgeBIV = badgeBIV;
        this.badgeCIV = badgeCIV;
        this.badgeDIV = badgeDIV;
        this.loadingBar = progressBar;
        this.loadingIV = badgeAIV;
        this.selectedIV = badgeBIV;
        this.thumbIV = badgeCIV;
        this.unlockedIV = badgeDIV;
        this.rootFrame = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
