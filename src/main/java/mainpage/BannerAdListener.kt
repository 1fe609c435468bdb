package mainpage

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import ad.HomeBottomNativeBannerPlacement
import app.ads3.AdParamValidator
import com.tallatro.wallpaper.ui.main.MainActivity

/**
 * Puts the home bottom banner into the main screen's ad container once it has loaded, if the
 * screen is still in front and the container still empty.
 */
class BannerAdListener(
    private val activity: MainActivity,
    private val container: ViewGroup
) : AdParamValidator() {

    override fun requireOidOnly(oid: String) {
        if (activity.isFinishing || !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        HomeBottomNativeBannerPlacement.instance.showNativeAd(activity.lifecycle, container)
    }
}
