/*
 * Inflates the dual_banner layout and wraps its root, a BannerView, in a binding. inflate always
 * inflates without attaching, and adds the view to the parent afterwards only when asked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.banner.BannerView;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the DualBanner layout. */
public final class DualBannerBinding implements ViewBinding {
    @NonNull public final BannerView rootView;

    @NonNull public final BannerView topBanner;

    public DualBannerBinding(
            @NonNull BannerView rootView,
            @NonNull BannerView topBanner) {
        this.rootView = rootView;
        this.topBanner = topBanner;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DualBannerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view yet.
        View root = inflater.inflate(R.layout.dual_banner, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        // The layout's root is the banner itself, so rootView and topBanner are the same view.
        BannerView banner = (BannerView) root;
        return new DualBannerBinding(banner, banner);
    }
}
