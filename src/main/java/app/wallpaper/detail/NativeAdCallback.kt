/*
 * Ad parameter callback for the detail screen's bottom native banner: when requireOidOnly is
 * called, it shows the banner in the given container, then queues AdHeightAction through
 * runIfAlive.
 */
package app.wallpaper.detail

import android.view.ViewGroup
import ad.DetailBottomNativeBannerPlacement
import app.ads3.AdParamValidator
import app.ui.BaseActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class NativeAdCallback(
    private val baseActivity: BaseActivity,
    private val container: ViewGroup,
    private val activity: WallpaperDetailActivity
) : AdParamValidator() {
    override fun requireOidOnly(oid: String) {
        // If the base activity is not resumed, nothing happens: no banner is shown and the ad
        // layout height is left as it is.
        if (!baseActivity.isResumed()) return
        DetailBottomNativeBannerPlacement.showNativeAd(baseActivity.lifecycle, container)
        activity.runIfAlive(AdHeightAction(activity))
    }
}
