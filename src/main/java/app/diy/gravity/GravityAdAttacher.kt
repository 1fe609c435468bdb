/*
 * Shows the bottom native banner ad when a validated oid arrives, then styles the ad layout if the
 * gravity activity is still alive.
 */
package app.diy.gravity

import android.view.ViewGroup
import app.ads3.AdParamValidator
import app.diy2.styleNativeAdBanner
import app.ui.BaseActivity
import ad.DiyBottomNativeBannerPlacement
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity

class GravityAdAttacher(
    private val host: BaseActivity,
    private val container: ViewGroup,
    private val activity: DiyGravityActivity,
) : AdParamValidator() {

    override fun requireOidOnly(oid: String) {
        // Skips the ad entirely if the host is not resumed.
        if (!host.isResumed) return
        DiyBottomNativeBannerPlacement.showNativeAd(
            host.lifecycle, container
        )
        activity.runIfAlive {
            activity.binding.adLayout.styleNativeAdBanner()
        }
    }
}
