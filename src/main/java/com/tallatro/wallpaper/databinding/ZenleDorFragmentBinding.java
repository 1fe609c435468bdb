/*
 * Exposes the nine required children of zenle_dor_fragment as final public fields. The root is a
 * LinearLayout holding text views, image views, two FrameLayout containers and a plain View. Both
 * inflate overloads inflate detached, attach only on request and finish in bind, so every path to
 * a binding runs the same nine id checks. bind checks the ids in field order and throws through
 * missing on the first absent one. The constructor is reached only when all nine ids resolved.
 */
package com.tallatro.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the zenle_dor_fragment layout. */
public final class ZenleDorFragmentBinding implements ViewBinding {
    /**
     * getRoot returns this LinearLayout, which is the same view object that was passed to bind.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView unlockAllTV;

    @NonNull public final AppCompatTextView coinsBalanceTV;

    @NonNull public final AppCompatImageView ivLikeWallpaper;

    /**
     * A FrameLayout and therefore a ViewGroup, so child views can be added to it; the same holds
     * for adLayout.
     */
    @NonNull public final FrameLayout coinsEntryLayout;

    @NonNull public final AppCompatImageView ivLuckyAction;

    @NonNull public final AppCompatTextView coinsTV;

    /**
     * Typed as plain View, so any view class carrying this id passes the lookup.
     */
    @NonNull public final View outsideView;

    @NonNull public final FrameLayout adLayout;

    /**
     * The name comes from the id getCoinsTV; it is a field holding a text view, not a getter
     * method.
     */
    @NonNull public final AppCompatTextView getCoinsTV;

    public ZenleDorFragmentBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView unlockAllTV,
            @NonNull AppCompatTextView coinsBalanceTV,
            @NonNull AppCompatImageView ivLikeWallpaper,
            @NonNull FrameLayout coinsEntryLayout,
            @NonNull AppCompatImageView ivLuckyAction,
            @NonNull AppCompatTextView coinsTV,
            @NonNull View outsideView,
            @NonNull FrameLayout adLayout,
            @NonNull AppCompatTextView getCoinsTV) {
        this.rootView = rootView;
        this.unlockAllTV = unlockAllTV;
        this.coinsBalanceTV = coinsBalanceTV;
        this.ivLikeWallpaper = ivLikeWallpaper;
        this.coinsEntryLayout = coinsEntryLayout;
        this.ivLuckyAction = ivLuckyAction;
        this.coinsTV = coinsTV;
        this.outsideView = outsideView;
        this.adLayout = adLayout;
        this.getCoinsTV = getCoinsTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZenleDorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The root this returns has no parent, and adding it somewhere is up to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZenleDorFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root. With true it would
        // return parent, and the cast in bind would then apply to the parent.
        View root = inflater.inflate(R.layout.zenle_dor_fragment, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZenleDorFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.unlockAllTV;
        // Null when no view below rootView has the id, and the root view's own id is not matched
        // by this search.
        AppCompatTextView unlockAllTV = ViewBindings.findChildViewById(rootView, id);
        if (unlockAllTV == null) {
            return missing(rootView, id);
        }
        id = R.id.coinsBalanceTV;
        AppCompatTextView coinsBalanceTV = ViewBindings.findChildViewById(rootView, id);
        if (coinsBalanceTV == null) {
            return missing(rootView, id);
        }
        id = R.id.ivLikeWallpaper;
        AppCompatImageView ivLikeWallpaper = ViewBindings.findChildViewById(rootView, id);
        if (ivLikeWallpaper == null) {
            return missing(rootView, id);
        }
        id = R.id.coinsEntryLayout;
        FrameLayout coinsEntryLayout = ViewBindings.findChildViewById(rootView, id);
        if (coinsEntryLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.ivLuckyAction;
        AppCompatImageView ivLuckyAction = ViewBindings.findChildViewById(rootView, id);
        if (ivLuckyAction == null) {
            return missing(rootView, id);
        }
        id = R.id.coinsTV;
        AppCompatTextView coinsTV = ViewBindings.findChildViewById(rootView, id);
        if (coinsTV == null) {
            return missing(rootView, id);
        }
        // Because outsideView is typed View, only its absence, not its class, can fail this step.
        id = R.id.outsideView;
        View outsideView = ViewBindings.findChildViewById(rootView, id);
        if (outsideView == null) {
            return missing(rootView, id);
        }
        id = R.id.adLayout;
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.getCoinsTV;
        AppCompatTextView getCoinsTV = ViewBindings.findChildViewById(rootView, id);
        if (getCoinsTV == null) {
            return missing(rootView, id);
        }
        // The last step casts rootView. A root that is not a LinearLayout throws
        // ClassCastException even though all nine children were found.
        return new ZenleDorFragmentBinding((LinearLayout) rootView, unlockAllTV, coinsBalanceTV, ivLikeWallpaper, coinsEntryLayout, ivLuckyAction, coinsTV, outsideView, adLayout, getCoinsTV);
    }

    /**
     * Always throws; for example, an absent adLayout yields a message ending in id/adLayout.
     */
    private static ZenleDorFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
