/*
 * Gives typed access to the activity_puzzle layout under its ConstraintLayout root. inflate hands
 * the new root to bind, which looks up twelve ids in order and throws at the first missing one.
 * bind also passes the root itself as puzzleRootView. The constructor stores everything and makes
 * one more lookup of its own for coinsCount. It also adds puzzleProgress as a second name for
 * progressView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.puzzle.PuzzlePathView;
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleProgressView;
import com.tallatro.wallpaper.ui.views.ComerMarkLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_puzzle layout. */
public final class ActivityPuzzleBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it was given; getRoot returns it, and puzzleRootView
     * holds the same object.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final FrameLayout adLayout;

    @NonNull public final AppCompatImageView ivOriginPuzzle;

    @NonNull public final AppCompatImageView ivPuzzleStore;

    @NonNull public final AppCompatImageView ivStopPuzzle;

    @NonNull public final PuzzlePathView piecePath;

    @NonNull public final PuzzleProgressView progressView;

    /**
     * Always the root itself, because bind passes the cast rootView here, so layout changes made
     * through either field act on one ConstraintLayout.
     */
    @NonNull public final ConstraintLayout puzzleRootView;

    @NonNull public final RecyclerView recyclerPiece;

    @NonNull public final ComerMarkLayout sceneHint;

    @NonNull public final ComerMarkLayout sceneLiveBox;

    @NonNull public final ComerMarkLayout sceneOrigin;

    @NonNull public final AppCompatTextView tvPuzzleGrade;

    @NonNull public final AppCompatTextView tvPuzzleHealth;

    /** The coin count shown beside the board. */
    @NonNull public final AppCompatTextView coinsCount;

    /** The same view as [progressView], under the name the progress updater reads. */
    @NonNull public final PuzzleProgressView puzzleProgress;

    /**
     * Apart from storing its arguments, this constructor searches for coins_count, so building a
     * binding by hand runs that lookup too.
     */
    public ActivityPuzzleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adLayout,
            @NonNull AppCompatImageView ivOriginPuzzle,
            @NonNull AppCompatImageView ivPuzzleStore,
            @NonNull AppCompatImageView ivStopPuzzle,
            @NonNull PuzzlePathView piecePath,
            @NonNull PuzzleProgressView progressView,
            @NonNull ConstraintLayout puzzleRootView,
            @NonNull RecyclerView recyclerPiece,
            @NonNull ComerMarkLayout sceneHint,
            @NonNull ComerMarkLayout sceneLiveBox,
            @NonNull ComerMarkLayout sceneOrigin,
            @NonNull AppCompatTextView tvPuzzleGrade,
            @NonNull AppCompatTextView tvPuzzleHealth) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.ivOriginPuzzle = ivOriginPuzzle;
        this.ivPuzzleStore = ivPuzzleStore;
        this.ivStopPuzzle = ivStopPuzzle;
        this.piecePath = piecePath;
        this.progressView = progressView;
        this.puzzleRootView = puzzleRootView;
        this.recyclerPiece = recyclerPiece;
        this.sceneHint = sceneHint;
        this.sceneLiveBox = sceneLiveBox;
        this.sceneOrigin = sceneOrigin;
        this.tvPuzzleGrade = tvPuzzleGrade;
        this.tvPuzzleHealth = tvPuzzleHealth;
        // findViewById searches rootView and everything under it, and no null check follows. If
        // the layout has no coins_count view, coinsCount is null and no exception is thrown.
        this.coinsCount = rootView.findViewById(R.id.coins_count);
        // puzzleProgress and progressView are one PuzzleProgressView, so updates through either
        // name reach the same view.
        this.puzzleProgress = progressView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root comes back detached and the caller must attach getRoot()
     * itself.
     */
    @NonNull
    public static ActivityPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only shapes the root's layout params. When attachToParent is true, parent
     * must be non-null or parent.addView throws NullPointerException.
     */
    @NonNull
    public static ActivityPuzzleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_puzzle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findChildViewById looks below rootView, not at it. For example, if scene_live_box is
     * absent, the eight ids before it are found, the call throws naming scene_live_box, and
     * scene_origin, tv_puzzle_grade and tv_puzzle_health are never searched.
     */
    @NonNull
    public static ActivityPuzzleBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ad_layout;
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_origin_puzzle;
        AppCompatImageView ivOriginPuzzle = ViewBindings.findChildViewById(rootView, id);
        if (ivOriginPuzzle == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_puzzle_store;
        AppCompatImageView ivPuzzleStore = ViewBindings.findChildViewById(rootView, id);
        if (ivPuzzleStore == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_stop_puzzle;
        AppCompatImageView ivStopPuzzle = ViewBindings.findChildViewById(rootView, id);
        if (ivStopPuzzle == null) {
            return missing(rootView, id);
        }
        id = R.id.piece_path;
        PuzzlePathView piecePath = ViewBindings.findChildViewById(rootView, id);
        if (piecePath == null) {
            return missing(rootView, id);
        }
        id = R.id.progress_view;
        PuzzleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            return missing(rootView, id);
        }
        // The cast comes after the first six lookups. A root that is not a ConstraintLayout throws
        // ClassCastException here even when a later view such as recycler_piece is also missing,
        // so the cast error is the one reported.
        ConstraintLayout puzzleRootView = (ConstraintLayout) rootView;
        id = R.id.recycler_piece;
        RecyclerView recyclerPiece = ViewBindings.findChildViewById(rootView, id);
        if (recyclerPiece == null) {
            return missing(rootView, id);
        }
        id = R.id.scene_hint;
        ComerMarkLayout sceneHint = ViewBindings.findChildViewById(rootView, id);
        if (sceneHint == null) {
            return missing(rootView, id);
        }
        id = R.id.scene_live_box;
        ComerMarkLayout sceneLiveBox = ViewBindings.findChildViewById(rootView, id);
        if (sceneLiveBox == null) {
            return missing(rootView, id);
        }
        id = R.id.scene_origin;
        ComerMarkLayout sceneOrigin = ViewBindings.findChildViewById(rootView, id);
        if (sceneOrigin == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_puzzle_grade;
        AppCompatTextView tvPuzzleGrade = ViewBindings.findChildViewById(rootView, id);
        if (tvPuzzleGrade == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_puzzle_health;
        AppCompatTextView tvPuzzleHealth = ViewBindings.findChildViewById(rootView, id);
        if (tvPuzzleHealth == null) {
            return missing(rootView, id);
        }
        // Reached only after all twelve lookups succeed. rootView is passed twice, as the root and
        // as puzzleRootView.
        return new ActivityPuzzleBinding((ConstraintLayout) rootView, adLayout, ivOriginPuzzle, ivPuzzleStore, ivStopPuzzle, piecePath, progressView, puzzleRootView, recyclerPiece, sceneHint, sceneLiveBox, sceneOrigin, tvPuzzleGrade, tvPuzzleHealth);
    }

    /**
     * Never returns normally: it throws a NullPointerException whose message carries the full
     * resource name of id, such as package:id/scene_live_box. The return type only lets bind end
     * each branch with return.
     */
    private static ActivityPuzzleBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
