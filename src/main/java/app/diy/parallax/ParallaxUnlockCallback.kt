package app.diy.parallax

import ad.AdPlacements
import adlistener.AdLoadCallback
import android.view.ViewGroup
import app.diy2.styleNativeAdBanner
import app.ui.BaseActivity
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity

/**
 * 广告加载回调：页面处于前台时展示原生广告，并调整广告区域样式
 */
internal class ParallaxUnlockCallback(
    private val viewModel: BaseActivity,
    private val adContainer: ViewGroup,
    private val activity: DiyParallaxActivity
) : AdLoadCallback() {
    override fun onLoaded(oid: String) {
        // A load that finishes after the screen left the foreground is dropped, so a hidden page
        // never gets the ad.
        if (!viewModel.isResumed) return

        AdPlacements.diyBottomNativeBanner.showNativeAd(viewModel.lifecycle, adContainer)
        activity.runOnUiSafely {
            styleNativeAdBanner(activity.binding.adLayout)
        }
    }
}
