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

    /** The same view as contentFrame, under the name the screen's own code uses. */
    @NonNull public final FrameLayout adLayout;
    /** The same view as backButton, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView authIV;
    /** The same view as avatarImage, under the name the screen's own code uses. */
    @NonNull public final CircleImageView avatarIV;
    /** The same view as editButton, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView bgIV;
    /** The same view as spacer, under the name the screen's own code uses. */
    @NonNull public final Space bottomSpace;
    /** The same view as coverImage, under the name the screen's own code uses. */
    @NonNull public final ImageView errorIV;
    /** The same view as titleText, under the name the screen's own code uses. */
    @NonNull public final TextView errorTV;
    /** The same view as shareButton, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView facebookIV;
    /** The same view as likeCountText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView followTV;
    /** The same view as likeLayout, under the name the screen's own code uses. */
    @NonNull public final LinearLayoutCompat followerCountLayout;
    /** The same view as commentCountText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView followerNumTV;
    /** The same view as commentLayout, under the name the screen's own code uses. */
    @NonNull public final LinearLayoutCompat followingCountLayout;
    /** The same view as shareCountText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView followingNumTV;
    /** The same view as descriptionText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView followingTV;
    /** The same view as favoriteButton, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView instagramIV;
    /** The same view as commentList, under the name the screen's own code uses. */
    @NonNull public final RecyclerView listRV;
    /** The same view as loadingBar, under the name the screen's own code uses. */
    @NonNull public final ProgressBar loadingPb;
    /** The same view as moreButton, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView mailIV;
    /** The same view as separator, under the name the screen's own code uses. */
    @NonNull public final View maskIV;
    /** The same view as badgeImage, under the name the screen's own code uses. */
    @NonNull public final ImageView menuIV;
    /** The same view as durationText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView nameTV;
    /** The same view as viewCountText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView siteTV;
    /** The same view as authorText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView sloganTV;
    /** The same view as tagList, under the name the screen's own code uses. */
    @NonNull public final RecyclerView tagsLayout;
    /** The same view as downloadButton, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView telegramIV;
    /** The same view as toolBar, under the name the screen's own code uses. */
    @NonNull public final Toolbar toolbar;
    /** The same view as actionText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView unblockTV;
    /** The same view as closeButton, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView whatsappIV;
    /** The same view as durationText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView nameText;
    /** The same view as shareCountText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView followingCountText;
    /** The same view as commentCountText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView followerCountText;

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
        this.adLayout = contentFrame;
        this.authIV = backButton;
        this.avatarIV = avatarImage;
        this.bgIV = editButton;
        this.bottomSpace = spacer;
        this.errorIV = coverImage;
        this.errorTV = titleText;
        this.facebookIV = shareButton;
        this.followTV = likeCountText;
        this.followerCountLayout = likeLayout;
        this.followerNumTV = commentCountText;
        this.followingCountLayout = commentLayout;
        this.followingNumTV = shareCountText;
        this.followingTV = descriptionText;
        this.instagramIV = favoriteButton;
        this.listRV = commentList;
        this.loadingPb = loadingBar;
        this.mailIV = moreButton;
        this.maskIV = separator;
        this.menuIV = badgeImage;
        this.nameTV = durationText;
        this.siteTV = viewCountText;
        this.sloganTV = authorText;
        this.tagsLayout = tagList;
        this.telegramIV = downloadButton;
        this.toolbar = toolBar;
        this.unblockTV = actionText;
        this.whatsappIV = closeButton;
        this.nameText = durationText;
        this.followingCountText = shareCountText;
        this.followerCountText = commentCountText;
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
