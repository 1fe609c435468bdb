package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.CircleImageView;

/** View binding for the DetailScreen layout. */
public final class DetailScreenBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final FrameLayout contentFrame;

    @NonNull public final AppCompatImageView backButton;

    @NonNull public final CircleImageView avatarImage;

    @NonNull public final AppCompatImageView editButton;

    /**
     * spacer is a Space, which draws nothing and only takes up room in the layout.
     */
    @NonNull public final Space spacer;

    @NonNull public final ImageView coverImage;

    @NonNull public final TextView titleText;

    @NonNull public final AppCompatImageView shareButton;

    @NonNull public final AppCompatTextView likeCountText;

    @NonNull public final LinearLayoutCompat likeLayout;

    @NonNull public final AppCompatTextView commentCountText;

    @NonNull public final LinearLayoutCompat commentLayout;

    @NonNull public final AppCompatTextView shareCountText;

    @NonNull public final AppCompatTextView descriptionText;

    @NonNull public final AppCompatImageView favoriteButton;

    @NonNull public final RecyclerView commentList;

    @NonNull public final ProgressBar loadingBar;

    @NonNull public final AppCompatImageView moreButton;

    /**
     * separator is typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull public final View separator;

    @NonNull public final ImageView badgeImage;

    @NonNull public final AppCompatTextView durationText;

    @NonNull public final AppCompatTextView viewCountText;

    @NonNull public final AppCompatTextView authorText;

    @NonNull public final RecyclerView tagList;

    @NonNull public final AppCompatImageView downloadButton;

    @NonNull public final Toolbar toolBar;

    @NonNull public final AppCompatTextView actionText;

    @NonNull public final AppCompatImageView closeButton;

    /**
     * Many parameters share a type: seven AppCompatImageView, eight AppCompatTextView, two
     * ImageView, two RecyclerView and two LinearLayoutCompat. Swapping two of the same type
     * compiles and silently binds each field to the other view, so calls must follow this exact
     * order. titleText is a plain TextView, so any AppCompatTextView also fits it. The same holds
     * for coverImage and badgeImage with AppCompatImageView.
     */
    public DetailScreenBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull AppCompatImageView backButton,
            @NonNull CircleImageView avatarImage,
            @NonNull AppCompatImageView editButton,
            @NonNull Space spacer,
            @NonNull ImageView coverImage,
            @NonNull TextView titleText,
            @NonNull AppCompatImageView shareButton,
            @NonNull AppCompatTextView likeCountText,
            @NonNull LinearLayoutCompat likeLayout,
            @NonNull AppCompatTextView commentCountText,
            @NonNull LinearLayoutCompat commentLayout,
            @NonNull AppCompatTextView shareCountText,
            @NonNull AppCompatTextView descriptionText,
            @NonNull AppCompatImageView favoriteButton,
            @NonNull RecyclerView commentList,
            @NonNull ProgressBar loadingBar,
            @NonNull AppCompatImageView moreButton,
            @NonNull View separator,
            @NonNull ImageView badgeImage,
            @NonNull AppCompatTextView durationText,
            @NonNull AppCompatTextView viewCountText,
            @NonNull AppCompatTextView authorText,
            @NonNull RecyclerView tagList,
            @NonNull AppCompatImageView downloadButton,
            @NonNull Toolbar toolBar,
            @NonNull AppCompatTextView actionText,
            @NonNull AppCompatImageView closeButton) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.backButton = backButton;
        this.avatarImage = avatarImage;
        this.editButton = editButton;
        this.spacer = spacer;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.shareButton = shareButton;
        this.likeCountText = likeCountText;
        this.likeLayout = likeLayout;
        this.commentCountText = commentCountText;
        this.commentLayout = commentLayout;
        this.shareCountText = shareCountText;
        this.descriptionText = descriptionText;
        this.favoriteButton = favoriteButton;
        this.commentList = commentList;
        this.loadingBar = loadingBar;
        this.moreButton = moreButton;
        this.separator = separator;
        this.badgeImage = badgeImage;
        this.durationText = durationText;
        this.viewCountText = viewCountText;
        this.authorText = authorText;
        this.tagList = tagList;
        this.downloadButton = downloadButton;
        this.toolBar = toolBar;
        this.actionText = actionText;
        this.closeButton = closeButton;
    }

    /**
     * getRoot returns rootLayout. toolBar and contentFrame are separate bound views, not the root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
