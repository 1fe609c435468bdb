/*
 * Reacts when requireOidOnly is called. If the BaseActivity held as viewModel is at least RESUMED,
 * it shows the DIY bottom native ad in adContainer and restyles the activity's adLayout on the UI
 * thread; below RESUMED it does nothing.
 */
package app.diy.parallax

import ad.DiyBottomNativeBannerPlacement
import app.ads3.AdParamValidator
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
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
) : AdParamValidator() {
    override fun requireOidOnly(oid: String) {
        if (!viewModel.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

        DiyBottomNativeBannerPlacement.showNativeAd(viewModel.lifecycle, adContainer)
        activity.runOnUiThread {
            activity.binding.adLayout.styleNativeAdBanner()
        }
    }
}
