package app.diy.parallax

import android.view.ViewGroup
import ad.DiyBottomNativeBannerPlacement
import app.ads3.AdParamValidator
import app.ui.BaseActivity
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity

/** Shows the bottom banner of the parallax editor once it has loaded, while the screen is resumed. */
class BottomAdListener(
    private val host: BaseActivity,
    private val container: ViewGroup,
    private val activity: DiyParallaxActivity,
) : AdParamValidator() {

    override fun requireOidOnly(oid: String) {
        if (!host.isResumed) return
        DiyBottomNativeBannerPlacement.showNativeAd(host.lifecycle, container)
        activity.runIfAlive(AdLayoutAction(activity))
    }
}
