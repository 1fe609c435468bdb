/*
 * Binds the more_coins_reward layout: the LinearLayout root plus its okTV text view and loadingBar
 * progress view. The constructor fetches both views itself with findViewById, unlike the bindings
 * that check each id in bind. So bind only casts and constructs, and inflate funnels through bind
 * as in the other bindings.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the more_coins_reward layout. */
public final class MoreCoinsRewardBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView okTV;

    @NonNull public final ProgressBar loadingBar;

    public MoreCoinsRewardBinding(
            @NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById also checks the root itself and returns the first view in the tree that
        // carries the id.
        this.okTV = rootView.findViewById(R.id.okTV);
        this.loadingBar = rootView.findViewById(R.id.loadingBar);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreCoinsRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreCoinsRewardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.more_coins_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreCoinsRewardBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when rootView is not a LinearLayout.
        return new MoreCoinsRewardBinding((LinearLayout) rootView);
    }
}
