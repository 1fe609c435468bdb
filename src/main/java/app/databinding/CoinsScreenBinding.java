package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleLogoView;
import com.tallatro.wallpaper.ui.views.StatusPageView;

/** View binding for the CoinsScreen layout. */
public final class CoinsScreenBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final FrameLayout contentFrame;

    /**
     * topDivider, bottomDivider and overlayView are all plain View, and contentFrame, bannerFrame
     * and footerFrame are all FrameLayout. Swapping same-typed arguments compiles and binds the
     * wrong views.
     */
    @NonNull public final View topDivider;

    @NonNull public final View bottomDivider;

    @NonNull public final CoinsViewLayout coinsView;

    @NonNull public final View overlayView;

    @NonNull public final FrameLayout bannerFrame;

    /**
     * contentGroup is a ConstraintLayout Group. Setting its visibility also sets that of every
     * view it references in the layout, so visibility set on one of those views alone can be
     * overwritten by the group.
     */
    @NonNull public final Group contentGroup;

    @NonNull public final AppCompatImageView closeButton;

    @NonNull public final AppCompatImageView backButton;

    @NonNull public final AppCompatImageView shareButton;

    @NonNull public final AppCompatImageView giftImage;

    @NonNull public final AppCompatImageView coinImage;

    @NonNull public final AppCompatImageView arrowImage;

    /**
     * logoView and secondLogoView share a type, as do leftPanel and rightPanel. Each pair is taken
     * first before second.
     */
    @NonNull public final PuzzleLogoView logoView;

    @NonNull public final AppCompatImageView hintImage;

    @NonNull public final LinearLayout leftPanel;

    @NonNull public final LinearLayout rightPanel;

    @NonNull public final PuzzleLogoView secondLogoView;

    @NonNull public final StatusPageView statusPage;

    @NonNull public final AppCompatTextView titleText;

    @NonNull public final AppCompatTextView subtitleText;

    @NonNull public final FrameLayout footerFrame;

    @NonNull public final AppCompatTextView actionText;

    /** The same view as contentFrame, under the name the screen's own code uses. */
    @NonNull public final FrameLayout adLayout;
    /** The same view as topDivider, under the name the screen's own code uses. */
    @NonNull public final View bgDetailControl;
    /** The same view as bottomDivider, under the name the screen's own code uses. */
    @NonNull public final View bgFunctionView;
    /** The same view as coinsView, under the name the screen's own code uses. */
    @NonNull public final CoinsViewLayout coinsEntryLayout;
    /** The same view as overlayView, under the name the screen's own code uses. */
    @NonNull public final View dialogDimLayer;
    /** The same view as bannerFrame, under the name the screen's own code uses. */
    @NonNull public final FrameLayout flContent;
    /** The same view as contentGroup, under the name the screen's own code uses. */
    @NonNull public final Group functionGroup;
    /** The same view as closeButton, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView ivBack;
    /** The same view as backButton, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView ivDownload;
    /** The same view as shareButton, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView ivInformation;
    /** The same view as giftImage, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView ivLikeWallpaper;
    /** The same view as coinImage, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView ivLuckyAction;
    /** The same view as arrowImage, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView ivPreview;
    /** The same view as logoView, under the name the screen's own code uses. */
    @NonNull public final PuzzleLogoView ivPuzzleUnlock;
    /** The same view as hintImage, under the name the screen's own code uses. */
    @NonNull public final AppCompatImageView ivSubscribe;
    /** The same view as leftPanel, under the name the screen's own code uses. */
    @NonNull public final LinearLayout llFunction;

    /** The same view as [llFunction], the panel the function group shows and hides. */
    @NonNull public final LinearLayout functionPanel;
    /** The same view as rightPanel, under the name the screen's own code uses. */
    @NonNull public final LinearLayout llPuzzleUnlock;
    /** The same view as secondLogoView, under the name the screen's own code uses. */
    @NonNull public final PuzzleLogoView puzzleRePlayer;
    /** The same view as titleText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView tvFunction;
    /** The same view as subtitleText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView tvWallpaperAuthor;
    /** The same view as footerFrame, under the name the screen's own code uses. */
    @NonNull public final FrameLayout valueLayout;
    /** The same view as actionText, under the name the screen's own code uses. */
    @NonNull public final AppCompatTextView valueTV;

    public CoinsScreenBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull View topDivider,
            @NonNull View bottomDivider,
            @NonNull CoinsViewLayout coinsView,
            @NonNull View overlayView,
            @NonNull FrameLayout bannerFrame,
            @NonNull Group contentGroup,
            @NonNull AppCompatImageView closeButton,
            @NonNull AppCompatImageView backButton,
            @NonNull AppCompatImageView shareButton,
            @NonNull AppCompatImageView giftImage,
            @NonNull AppCompatImageView coinImage,
            @NonNull AppCompatImageView arrowImage,
            @NonNull PuzzleLogoView logoView,
            @NonNull AppCompatImageView hintImage,
            @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel,
            @NonNull PuzzleLogoView secondLogoView,
            @NonNull StatusPageView statusPage,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull FrameLayout footerFrame,
            @NonNull AppCompatTextView actionText) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.coinsView = coinsView;
        this.overlayView = overlayView;
        this.bannerFrame = bannerFrame;
        this.contentGroup = contentGroup;
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.giftImage = giftImage;
        this.coinImage = coinImage;
        this.arrowImage = arrowImage;
        this.logoView = logoView;
        this.hintImage = hintImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.secondLogoView = secondLogoView;
        this.statusPage = statusPage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerFrame = footerFrame;
        this.actionText = actionText;
        this.adLayout = contentFrame;
        this.bgDetailControl = topDivider;
        this.bgFunctionView = bottomDivider;
        this.coinsEntryLayout = coinsView;
        this.dialogDimLayer = overlayView;
        this.flContent = bannerFrame;
        this.functionGroup = contentGroup;
        this.ivBack = closeButton;
        this.ivDownload = backButton;
        this.ivInformation = shareButton;
        this.ivLikeWallpaper = giftImage;
        this.ivLuckyAction = coinImage;
        this.ivPreview = arrowImage;
        this.ivPuzzleUnlock = logoView;
        this.ivSubscribe = hintImage;
        this.llFunction = leftPanel;
        this.functionPanel = leftPanel;
        this.llPuzzleUnlock = rightPanel;
        this.puzzleRePlayer = secondLogoView;
        this.tvFunction = titleText;
        this.tvWallpaperAuthor = subtitleText;
        this.valueLayout = footerFrame;
        this.valueTV = actionText;
    }

    /**
     * The attached view is rootLayout, not contentFrame or footerFrame.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
