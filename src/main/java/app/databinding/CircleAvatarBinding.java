/*
 * Groups the views of a linear layout that shows a circular avatar inside a frame, along with a
 * progress bar, a title and a subtitle. The constructor stores the six references and then fills
 * the two alias fields. The same text view and root can therefore be reached under either name,
 * and getRoot returns the linear layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.CircleImageView;

public final class CircleAvatarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatTextView subtitleText;

    /** The same view as textView, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView titleText;
    /** The same view as rootView, under the name the screen's own code uses. */
    @NonNull public final LinearLayout rootLayout;

    /**
     * Parameter order is root, frame, avatar, progress, title, subtitle. Only the two text views
     * share a type, so they are the only pair the compiler would let a caller swap unnoticed.
     */
    public CircleAvatarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull CircleImageView avatarView, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView textView, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.avatarView = avatarView;
        this.progressBar = progressBar;
        this.textView = textView;
        this.subtitleText = subtitleText;
        // The aliases are filled from the same parameters as the originals, so each pair holds one
        // object.
        this.titleText = textView;
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
