/*
 * Collects the views of a constraint-layout panel: a coins view, an icon, a ratio card, an action
 * state view, two text views, and two plain views used as anchor and footer. Everything comes in
 * through the constructor and is only stored; getRoot returns the constraint layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.RatioCardView;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.views.ActionTextStateView;

public final class CoinsPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View anchorView;

    @NonNull
    public final CoinsViewLayout coinsView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RatioCardView ratioCardView;

    @NonNull
    public final ActionTextStateView stateView;

    @NonNull
    public final View footerView;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameter order differs from field order: stateView follows the root and footerView comes
     * last. anchorView and footerView are both View, and actionText and titleText share a type
     * too. Swapping either pair compiles but binds the wrong view.
     */
    public CoinsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ActionTextStateView stateView,
            @NonNull View anchorView, @NonNull RatioCardView ratioCardView,
            @NonNull CoinsViewLayout coinsView, @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView titleText,
            @NonNull View footerView) {
        this.rootView = rootView;
        this.stateView = stateView;
        this.anchorView = anchorView;
        this.ratioCardView = ratioCardView;
        this.coinsView = coinsView;
        this.iconView = iconView;
        this.actionText = actionText;
        this.titleText = titleText;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
