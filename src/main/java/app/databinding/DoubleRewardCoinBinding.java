/*
 * Turns the fragment_double_reward_coin layout into a typed holder for its root ConstraintLayout
 * and seven child views. Callers either call an inflate method, which builds the view tree and
 * then calls bind, or pass an already inflated root straight to bind. bind looks up each child by
 * ID in a fixed order and stops at the first one that is absent by calling missing, which throws.
 * Every binding it returns therefore has all its fields set. The fields are final, so a binding
 * stays tied to the views it was built with.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.views.ActionTextStateView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the fragment_double_reward_coin layout. */
public final class DoubleRewardCoinBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout, the
     * type bind casts the root to.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final View adBottomView;

    @NonNull public final View bgAlphaView;

    @NonNull public final CoinsViewLayout coinLayout;

    @NonNull public final AppCompatImageView ivCoinLight;

    @NonNull public final ActionTextStateView stateView;

    @NonNull public final AppCompatTextView tvThanks;

    @NonNull public final AppCompatTextView tvTitle;

    public DoubleRewardCoinBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View adBottomView,
            @NonNull View bgAlphaView,
            @NonNull CoinsViewLayout coinLayout,
            @NonNull AppCompatImageView ivCoinLight,
            @NonNull ActionTextStateView stateView,
            @NonNull AppCompatTextView tvThanks,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.adBottomView = adBottomView;
        this.bgAlphaView = bgAlphaView;
        this.coinLayout = coinLayout;
        this.ivCoinLight = ivCoinLight;
        this.stateView = stateView;
        this.tvThanks = tvThanks;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DoubleRewardCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params derived from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoubleRewardCoinBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached even when attaching is wanted, so inflate returns the
        // layout's own root rather than the parent. A non-null parent still supplies the root's
        // layout params.
        View root = inflater.inflate(R.layout.fragment_double_reward_coin, parent, false);
        // Attaching is done here by hand. attachToParent set to true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoubleRewardCoinBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.adBottomView;
        // findChildViewById searches the descendants of rootView, not rootView itself, and yields
        // null when no descendant has the ID.
        View adBottomView = ViewBindings.findChildViewById(rootView, id);
        if (adBottomView == null) {
            // The first absent child ends binding here, and the later lookups never run.
            return missing(rootView, id);
        }
        id = R.id.bgAlphaView;
        View bgAlphaView = ViewBindings.findChildViewById(rootView, id);
        if (bgAlphaView == null) {
            return missing(rootView, id);
        }
        id = R.id.coin_layout;
        CoinsViewLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
        if (coinLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.ivCoinLight;
        AppCompatImageView ivCoinLight = ViewBindings.findChildViewById(rootView, id);
        if (ivCoinLight == null) {
            return missing(rootView, id);
        }
        id = R.id.stateView;
        ActionTextStateView stateView = ViewBindings.findChildViewById(rootView, id);
        if (stateView == null) {
            return missing(rootView, id);
        }
        id = R.id.tvThanks;
        AppCompatTextView tvThanks = ViewBindings.findChildViewById(rootView, id);
        if (tvThanks == null) {
            return missing(rootView, id);
        }
        id = R.id.tvTitle;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            return missing(rootView, id);
        }
        // The cast needs the layout root to be a ConstraintLayout; a root of any other type raises
        // ClassCastException.
        return new DoubleRewardCoinBinding((ConstraintLayout) rootView, adBottomView, bgAlphaView, coinLayout, ivCoinLight, stateView, tvThanks, tvTitle);
    }

    /**
     * The return type exists only so bind can write return missing(...). The method always throws.
     * getResourceName turns the int ID back into its package:type/name form for the message.
     */
    private static DoubleRewardCoinBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
