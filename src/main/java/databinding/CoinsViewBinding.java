/*
 * Binds the coins_view layout: the FrameLayout root plus coinsBalanceTV, the plain View
 * redDotView, and coinIV. inflate passes the new root to bind, which finds each child in turn. It
 * then either builds the holder or throws through missing at the first absent child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the coins_view layout. */
public final class CoinsViewBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final AppCompatTextView coinsBalanceTV;

    @NonNull public final View redDotView;

    @NonNull public final AppCompatImageView coinIV;

    public CoinsViewBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatTextView coinsBalanceTV,
            @NonNull View redDotView,
            @NonNull AppCompatImageView coinIV) {
        this.rootView = rootView;
        this.coinsBalanceTV = coinsBalanceTV;
        this.redDotView = redDotView;
        this.coinIV = coinIV;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinsViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoinsViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.coins_view, parent, false);
        // attachToParent true requires a non-null parent; the flag is acted on here rather than by
        // the inflater.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinsViewBinding bind(@NonNull View rootView) {
        int id;
        // Checks run coinsBalanceTV, then redDotView, then coinIV. If only coinIV is absent, the
        // first two lookups succeed and the error names coinIV.
        id = R.id.coinsBalanceTV;
        AppCompatTextView coinsBalanceTV = ViewBindings.findChildViewById(rootView, id);
        if (coinsBalanceTV == null) {
            return missing(rootView, id);
        }
        id = R.id.redDotView;
        View redDotView = ViewBindings.findChildViewById(rootView, id);
        if (redDotView == null) {
            return missing(rootView, id);
        }
        id = R.id.coinIV;
        AppCompatImageView coinIV = ViewBindings.findChildViewById(rootView, id);
        if (coinIV == null) {
            return missing(rootView, id);
        }
        // Requires a FrameLayout root; any other root type throws ClassCastException here, after
        // all three children were found.
        return new CoinsViewBinding((FrameLayout) rootView, coinsBalanceTV, redDotView, coinIV);
    }

    /**
     * Always throws NullPointerException with the absent ID's full resource name; the binding
     * return type exists only so bind can return its call.
     */
    private static CoinsViewBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
