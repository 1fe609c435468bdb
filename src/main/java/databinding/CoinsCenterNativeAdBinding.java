/*
 * Holds the coins_center_native_ad layout's LinearLayout root and its ad views. inflate creates
 * the view tree, bind casts its root, and the constructor fills each field with a plain
 * findViewById on that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.gms.ads.nativead.NativeAdView;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the coins_center_native_ad layout. */
public final class CoinsCenterNativeAdBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final NativeAdView adView;

    @NonNull public final AppCompatTextView adHeadline;

    @NonNull public final AppCompatTextView adBody;

    @NonNull public final AppCompatTextView adCta;

    @NonNull public final AppCompatImageView adIcon;

    /**
     * Each field holds the result of findViewById on the root's subtree as returned; nothing here
     * checks whether an ID was found.
     */
    public CoinsCenterNativeAdBinding(@NonNull LinearLayout root) {
        this.rootView = root;
        this.adView = root.findViewById(R.id.adView);
        this.adHeadline = root.findViewById(R.id.adHeadline);
        this.adBody = root.findViewById(R.id.adBody);
        this.adCta = root.findViewById(R.id.adCta);
        this.adIcon = root.findViewById(R.id.adIcon);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinsCenterNativeAdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.coins_center_native_ad, parent, false);
        // With attachToParent true but parent null, the view is simply returned unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinsCenterNativeAdBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new CoinsCenterNativeAdBinding((LinearLayout) rootView);
    }
}
