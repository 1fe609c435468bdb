/*
 * Binds the dialog_puzzle_store layout: a ConstraintLayout root holding two ActionTextLayout
 * actions, three plain Views, a CoinsViewLayout, a close image, a TabLayout and a ViewPager2.
 * inflate builds the tree and passes its root to bind, which resolves the nine children by ID.
 * bind constructs the holder only when all nine are present. The holder stores references only;
 * nothing here pairs tabLayout with viewPager or sets listeners.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.views.ActionTextLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the dialog_puzzle_store layout. */
public final class DialogPuzzleStoreBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ActionTextLayout actionHint;

    @NonNull public final ActionTextLayout actionLife;

    @NonNull public final View adBottomView;

    @NonNull public final View bgAnimeView;

    @NonNull public final View bgTitleControl;

    @NonNull public final CoinsViewLayout coinLayout;

    @NonNull public final AppCompatImageView ivClose;

    @NonNull public final TabLayout tabLayout;

    @NonNull public final ViewPager2 viewPager;

    public DialogPuzzleStoreBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ActionTextLayout actionHint,
            @NonNull ActionTextLayout actionLife,
            @NonNull View adBottomView,
            @NonNull View bgAnimeView,
            @NonNull View bgTitleControl,
            @NonNull CoinsViewLayout coinLayout,
            @NonNull AppCompatImageView ivClose,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.actionHint = actionHint;
        this.actionLife = actionLife;
        this.adBottomView = adBottomView;
        this.bgAnimeView = bgAnimeView;
        this.bgTitleControl = bgTitleControl;
        this.coinLayout = coinLayout;
        this.ivClose = ivClose;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPuzzleStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPuzzleStoreBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. Attaching is done below when asked, and a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_puzzle_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPuzzleStoreBinding bind(@NonNull View rootView) {
        int id;
        // The nine lookups run in field order from action_hint to view_pager, and the first absent
        // ID ends binding. With both iv_close and tab_layout missing, the message names iv_close.
        id = R.id.action_hint;
        ActionTextLayout actionHint = ViewBindings.findChildViewById(rootView, id);
        if (actionHint == null) {
            return missing(rootView, id);
        }
        id = R.id.action_life;
        ActionTextLayout actionLife = ViewBindings.findChildViewById(rootView, id);
        if (actionLife == null) {
            return missing(rootView, id);
        }
        // adBottomView, bgAnimeView and bgTitleControl are typed only as View, so any view class
        // under those IDs is accepted.
        id = R.id.ad_bottom_view;
        View adBottomView = ViewBindings.findChildViewById(rootView, id);
        if (adBottomView == null) {
            return missing(rootView, id);
        }
        id = R.id.bg_anime_view;
        View bgAnimeView = ViewBindings.findChildViewById(rootView, id);
        if (bgAnimeView == null) {
            return missing(rootView, id);
        }
        id = R.id.bg_title_control;
        View bgTitleControl = ViewBindings.findChildViewById(rootView, id);
        if (bgTitleControl == null) {
            return missing(rootView, id);
        }
        id = R.id.coin_layout;
        // findChildViewById is generic, so the typed local fixes the expected class. A view of
        // another class under coin_layout fails with ClassCastException rather than a missing-view
        // error.
        CoinsViewLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
        if (coinLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.iv_close;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            return missing(rootView, id);
        }
        id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.view_pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            return missing(rootView, id);
        }
        // Requires a ConstraintLayout root; this cast runs only after all nine lookups have
        // succeeded.
        return new DialogPuzzleStoreBinding((ConstraintLayout) rootView, actionHint, actionLife, adBottomView, bgAnimeView, bgTitleControl, coinLayout, ivClose, tabLayout, viewPager);
    }

    /**
     * Always throws NullPointerException with the full resource name of the absent ID; its return
     * type lets bind write return missing(...).
     */
    private static DialogPuzzleStoreBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
