package app.diy.gravity

import app.diy2.styleNativeAdBanner
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity

/** Styles the gravity editor's bottom ad row once a banner is placed, or none is wanted. */
class AdLayoutHider(private val activity: DiyGravityActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.adLayout.styleNativeAdBanner()
    }
}
