/*
 * Binds an existing ConstraintLayout that holds an ad container, a coins view, a lucky layout and
 * a spin layout; this binding is built only from a view that already exists. bind finds the four
 * children by ID and throws through missing at the first absent one. It then passes them to the
 * constructor, which also stores the lucky and spin views under a second field each. Both names of
 * each pair refer to one object, so either name can be used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.coins.lucky.LuckySpinLayout;
import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for a view group that another layout holds. */
public final class LuckyGroupBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final FrameLayout adLayout;

    @NonNull public final CoinsViewLayout coinLayout;

    @NonNull public final LuckyLayout luckLayout;

    @NonNull public final LuckySpinLayout luckSpin;

    /** The same view as [luckLayout], under the name the result observer reads. */
    @NonNull public final LuckyLayout luckyWheel;

    /** The same view as [luckSpin], under the name the result observer reads. */
    @NonNull public final LuckySpinLayout wheelView;

    public LuckyGroupBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adLayout,
            @NonNull CoinsViewLayout coinLayout,
            @NonNull LuckyLayout luckLayout,
            @NonNull LuckySpinLayout luckSpin) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.coinLayout = coinLayout;
        this.luckLayout = luckLayout;
        this.luckSpin = luckSpin;
        // These are aliases, not new lookups: luckyWheel and luckLayout are the same instance, as
        // are wheelView and luckSpin.
        this.luckyWheel = luckLayout;
        this.wheelView = luckSpin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LuckyGroupBinding bind(@NonNull View rootView) {
        int id;
        // adLayout is checked first, so a layout missing several of these IDs reports adLayout.
        id = R.id.adLayout;
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.coin_layout;
        CoinsViewLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
        if (coinLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.luck_layout;
        LuckyLayout luckLayout = ViewBindings.findChildViewById(rootView, id);
        if (luckLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.luck_spin;
        LuckySpinLayout luckSpin = ViewBindings.findChildViewById(rootView, id);
        if (luckSpin == null) {
            return missing(rootView, id);
        }
        // The root is cast only after all four children are found.
        return new LuckyGroupBinding((ConstraintLayout) rootView, adLayout, coinLayout, luckLayout, luckSpin);
    }

    /**
     * Always throws a NullPointerException with the resource name of the ID that was not found.
     */
    private static LuckyGroupBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
