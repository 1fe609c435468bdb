/*
 * Gives typed access to the dialog's price text, ad container, OK text and loading bar. inflate
 * builds the layout and hands its root to bind. bind looks each child up by id and returns the
 * binding only when all four exist, and getRoot returns the LinearLayout they sit in.
 */
package com.tallatro.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the coin_checkout_dialog layout. */
public final class CoinCheckoutDialogBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView priceTV;

    @NonNull public final FrameLayout adLayout;

    @NonNull public final AppCompatTextView okTV;

    @NonNull public final ProgressBar loadingBar;

    private CoinCheckoutDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView priceTV,
            @NonNull FrameLayout adLayout, @NonNull AppCompatTextView okTV, @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.priceTV = priceTV;
        this.adLayout = adLayout;
        this.okTV = okTV;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinCheckoutDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that inflate returns the layout's own root
        // rather than the parent; attaching is done by hand. A null parent with attachToParent
        // true throws NullPointerException.
        View root = inflater.inflate(R.layout.coin_checkout_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinCheckoutDialogBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a failed lookup it names the first
        // missing view.
        int id = R.id.priceTV;
        AppCompatTextView priceTV = ViewBindings.findChildViewById(rootView, id);
        if (priceTV != null) {
            id = R.id.adLayout;
            FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout != null) {
                id = R.id.okTV;
                AppCompatTextView okTV = ViewBindings.findChildViewById(rootView, id);
                if (okTV != null) {
                    id = R.id.loadingBar;
                    ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
                    if (loadingBar != null) {
                        // The cast requires the layout's root to be a LinearLayout; any other root
                        // throws ClassCastException.
                        return new CoinCheckoutDialogBinding((LinearLayout) rootView, priceTV, adLayout, okTV, loadingBar);
                    }
                }
            }
        }
        // getResourceName gives the full name, of the form package:id/priceTV, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
