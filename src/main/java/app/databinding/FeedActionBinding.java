/*
 * Binds the item_feed_function_action layout, a LinearLayout root with ten children in four
 * groups: coin and lucky each have an image, a name text and a dot view, while diy and premium
 * each have an image and a name text. inflate creates the tree and calls bind. bind resolves the
 * children group by group in declared order and throws through missing at the first absent ID, so
 * a returned binding holds all ten views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_feed_function_action layout. */
public final class FeedActionBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that type and getRoot returns it as
     * such.
     */
    @NonNull private final LinearLayout rootView;

    /**
     * The fields come in per-group order, matching the constructor parameters and the order of the
     * lookups in bind.
     */
    @NonNull public final AppCompatImageView ivCoin;

    @NonNull public final AppCompatTextView tvCoinName;

    @NonNull public final View coinRedDot;

    @NonNull public final AppCompatImageView ivLucky;

    @NonNull public final AppCompatTextView tvLuckyName;

    @NonNull public final View luckyRedDot;

    @NonNull public final AppCompatImageView ivDiy;

    @NonNull public final AppCompatTextView tvDiyName;

    @NonNull public final AppCompatImageView ivPremium;

    @NonNull public final AppCompatTextView tvPremiumName;

    public FeedActionBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivCoin,
            @NonNull AppCompatTextView tvCoinName,
            @NonNull View coinRedDot,
            @NonNull AppCompatImageView ivLucky,
            @NonNull AppCompatTextView tvLuckyName,
            @NonNull View luckyRedDot,
            @NonNull AppCompatImageView ivDiy,
            @NonNull AppCompatTextView tvDiyName,
            @NonNull AppCompatImageView ivPremium,
            @NonNull AppCompatTextView tvPremiumName) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.tvCoinName = tvCoinName;
        this.coinRedDot = coinRedDot;
        this.ivLucky = ivLucky;
        this.tvLuckyName = tvLuckyName;
        this.luckyRedDot = luckyRedDot;
        this.ivDiy = ivDiy;
        this.tvDiyName = tvDiyName;
        this.ivPremium = ivPremium;
        this.tvPremiumName = tvPremiumName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedActionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and gets no container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedActionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned. The parent, if any, only shapes its
        // layout params until addView attaches it.
        View root = inflater.inflate(R.layout.item_feed_function_action, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedActionBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivCoin;
        // The search covers views below the root only. A missing ID yields null instead of an
        // exception.
        AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
        if (ivCoin == null) {
            return missing(rootView, id);
        }
        id = R.id.tvCoinName;
        AppCompatTextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
        if (tvCoinName == null) {
            return missing(rootView, id);
        }
        id = R.id.coinRedDot;
        // The two dot views are looked up as plain View, so any view type carrying these IDs is
        // accepted.
        View coinRedDot = ViewBindings.findChildViewById(rootView, id);
        if (coinRedDot == null) {
            return missing(rootView, id);
        }
        id = R.id.ivLucky;
        AppCompatImageView ivLucky = ViewBindings.findChildViewById(rootView, id);
        if (ivLucky == null) {
            return missing(rootView, id);
        }
        id = R.id.tvLuckyName;
        AppCompatTextView tvLuckyName = ViewBindings.findChildViewById(rootView, id);
        if (tvLuckyName == null) {
            return missing(rootView, id);
        }
        id = R.id.luckyRedDot;
        View luckyRedDot = ViewBindings.findChildViewById(rootView, id);
        if (luckyRedDot == null) {
            return missing(rootView, id);
        }
        id = R.id.ivDiy;
        AppCompatImageView ivDiy = ViewBindings.findChildViewById(rootView, id);
        if (ivDiy == null) {
            return missing(rootView, id);
        }
        id = R.id.tvDiyName;
        AppCompatTextView tvDiyName = ViewBindings.findChildViewById(rootView, id);
        if (tvDiyName == null) {
            return missing(rootView, id);
        }
        id = R.id.ivPremium;
        AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
        if (ivPremium == null) {
            return missing(rootView, id);
        }
        id = R.id.tvPremiumName;
        AppCompatTextView tvPremiumName = ViewBindings.findChildViewById(rootView, id);
        if (tvPremiumName == null) {
            return missing(rootView, id);
        }
        // Reached only when all ten lookups succeed. The cast requires the root to be a
        // LinearLayout, or it throws ClassCastException.
        return new FeedActionBinding((LinearLayout) rootView, ivCoin, tvCoinName, coinRedDot, ivLucky, tvLuckyName, luckyRedDot, ivDiy, tvDiyName, ivPremium, tvPremiumName);
    }

    /**
     * Always throws. The NullPointerException message carries the resource name of the first ID
     * bind could not find.
     */
    private static FeedActionBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
