package app.diy.parallax

import app.diy2.styleNativeAdBanner
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity

/** Styles the parallax editor's bottom ad row once a banner is placed, or none is wanted. */
class AdLayoutAction(private val activity: DiyParallaxActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.adLayout.styleNativeAdBanner()
    }
}
