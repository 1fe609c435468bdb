/*
 * Gives typed access to the views of the dialog_fragment_lucky_award layout, including the app's
 * CoinsViewLayout, under a LinearLayout root. Inflating through either overload ends in bind. bind
 * resolves coinLayout, tvAwardText, flAgain and tvAwardOk in that order and builds the binding
 * only when all are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the dialog_fragment_lucky_award layout. */
public final class DialogFragmentLuckyAwardBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Typed as CoinsViewLayout; bind throws ClassCastException if the view with this ID is of a
     * different class.
     */
    @NonNull public final CoinsViewLayout coinLayout;

    @NonNull public final AppCompatTextView tvAwardText;

    @NonNull public final FrameLayout flAgain;

    @NonNull public final AppCompatTextView tvAwardOk;

    public DialogFragmentLuckyAwardBinding(
            @NonNull LinearLayout rootView,
            @NonNull CoinsViewLayout coinLayout,
            @NonNull AppCompatTextView tvAwardText,
            @NonNull FrameLayout flAgain,
            @NonNull AppCompatTextView tvAwardOk) {
        this.rootView = rootView;
        this.coinLayout = coinLayout;
        this.tvAwardText = tvAwardText;
        this.flAgain = flAgain;
        this.tvAwardOk = tvAwardOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentLuckyAwardBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate(inflater, null, false): detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentLuckyAwardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so bind receives the inflated root, not parent.
        View root = inflater.inflate(R.layout.dialog_fragment_lucky_award, parent, false);
        if (attachToParent) {
            // parent has to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentLuckyAwardBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.coinLayout;
        // A null result means no descendant below the root carries this ID; missing then throws,
        // so bind never returns a partial binding.
        CoinsViewLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
        if (coinLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.tvAwardText;
        AppCompatTextView tvAwardText = ViewBindings.findChildViewById(rootView, id);
        if (tvAwardText == null) {
            return missing(rootView, id);
        }
        id = R.id.flAgain;
        FrameLayout flAgain = ViewBindings.findChildViewById(rootView, id);
        if (flAgain == null) {
            return missing(rootView, id);
        }
        id = R.id.tvAwardOk;
        AppCompatTextView tvAwardOk = ViewBindings.findChildViewById(rootView, id);
        if (tvAwardOk == null) {
            return missing(rootView, id);
        }
        // All four lookups succeeded; the cast needs the root to be a LinearLayout.
        return new DialogFragmentLuckyAwardBinding((LinearLayout) rootView, coinLayout, tvAwardText, flAgain, tvAwardOk);
    }

    private static DialogFragmentLuckyAwardBinding missing(View rootView, int id) {
        // Always throws a NullPointerException naming the absent ID; the return type only lets
        // bind write return missing(...).
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
