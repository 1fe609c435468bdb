package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.banner.BannerView;

/** View binding for the DualBanner layout. */
public final class DualBannerBinding implements ViewBinding {
    @NonNull public final BannerView rootView;

    /**
     * rootView and topBanner are both BannerView, so the argument order decides which is the root.
     */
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
}
