/*
 * Binds layout_tool_bar: a VIP icon, a coin action container, the coin balance text and a coin
 * guide text under a LinearLayout root. inflate creates the view detached, adds it to the parent
 * on request, and passes it to bind. bind resolves the four children by ID in field order and
 * throws through missing at the first absent one. It then casts the root for the constructor, so
 * callers get direct fields instead of repeated lookups.
 */
package databinding;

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

/** View binding for the layout_tool_bar layout. */
public final class LayoutToolBarBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatImageView vipIV;

    @NonNull public final FrameLayout flCoinAction;

    @NonNull public final AppCompatTextView coinsBalanceTV;

    @NonNull public final AppCompatTextView tvCoinGuide;

    public LayoutToolBarBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView vipIV,
            @NonNull FrameLayout flCoinAction,
            @NonNull AppCompatTextView coinsBalanceTV,
            @NonNull AppCompatTextView tvCoinGuide) {
        this.rootView = rootView;
        this.vipIV = vipIV;
        this.flCoinAction = flCoinAction;
        this.coinsBalanceTV = coinsBalanceTV;
        this.tvCoinGuide = tvCoinGuide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToolBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToolBarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root matching layout params
        // while still returning the root itself.
        View root = inflater.inflate(R.layout.layout_tool_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToolBarBinding bind(@NonNull View rootView) {
        // id always holds the ID of the current lookup, so missing can name it; if vipIV and
        // tvCoinGuide are both absent, vipIV is reported.
        int id;
        id = R.id.vipIV;
        AppCompatImageView vipIV = ViewBindings.findChildViewById(rootView, id);
        if (vipIV == null) {
            return missing(rootView, id);
        }
        id = R.id.flCoinAction;
        FrameLayout flCoinAction = ViewBindings.findChildViewById(rootView, id);
        if (flCoinAction == null) {
            return missing(rootView, id);
        }
        id = R.id.coinsBalanceTV;
        // Looked up from rootView, not from flCoinAction, so the balance text may sit anywhere
        // beneath the root.
        AppCompatTextView coinsBalanceTV = ViewBindings.findChildViewById(rootView, id);
        if (coinsBalanceTV == null) {
            return missing(rootView, id);
        }
        id = R.id.tvCoinGuide;
        AppCompatTextView tvCoinGuide = ViewBindings.findChildViewById(rootView, id);
        if (tvCoinGuide == null) {
            return missing(rootView, id);
        }
        return new LayoutToolBarBinding((LinearLayout) rootView, vipIV, flCoinAction, coinsBalanceTV, tvCoinGuide);
    }

    /**
     * Throws a NullPointerException naming the resource; it never returns.
     */
    private static LayoutToolBarBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
