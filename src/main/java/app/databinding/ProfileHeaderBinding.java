/*
 * Binds a profile header layout under a ConstraintLayout root: a background image, a circular
 * avatar, a divider and five text views. The constructor stores each view, and getRoot returns the
 * root. Callers fill the texts and images through these fields directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.CircleImageView;

/** View binding for the ProfileHeader layout. */
public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final AppCompatImageView backgroundImage;

    /**
     * CircleImageView is the app library's own view type, not an AppCompat one.
     */
    @NonNull public final CircleImageView avatarImage;

    @NonNull public final View divider;

    @NonNull public final AppCompatTextView nameText;

    @NonNull public final AppCompatTextView followersText;

    @NonNull public final AppCompatTextView followingText;

    @NonNull public final AppCompatTextView postsText;

    @NonNull public final AppCompatTextView bioText;

    /**
     * Five of the arguments are AppCompatTextView, so swapping followersText, followingText or
     * postsText compiles and silently shows counts in the wrong place.
     */
    public ProfileHeaderBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView backgroundImage,
            @NonNull CircleImageView avatarImage,
            @NonNull View divider,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView followersText,
            @NonNull AppCompatTextView followingText,
            @NonNull AppCompatTextView postsText,
            @NonNull AppCompatTextView bioText) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.nameText = nameText;
        this.followersText = followersText;
        this.followingText = followingText;
        this.postsText = postsText;
        this.bioText = bioText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
