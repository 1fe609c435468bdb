/*
 * Exposes the coins_center_native_ad_max layout's LinearLayout root and its single FrameLayout,
 * adLayout, which the constructor finds with findViewById. inflate and bind both end in that
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the coins_center_native_ad_max layout. */
public final class CoinsCenterNativeAdMaxBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final FrameLayout adLayout;

    public CoinsCenterNativeAdMaxBinding(@NonNull LinearLayout root) {
        this.rootView = root;
        this.adLayout = root.findViewById(R.id.adLayout);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinsCenterNativeAdMaxBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params to the inflater. The view is added below when
        // requested and parent is non-null; otherwise it is returned detached.
        View root = inflater.inflate(R.layout.coins_center_native_ad_max, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinsCenterNativeAdMaxBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new CoinsCenterNativeAdMaxBinding((LinearLayout) rootView);
    }
}
