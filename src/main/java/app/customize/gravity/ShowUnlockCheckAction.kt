package app.customize.gravity

import ad.ChargeUnlockRewardPlacement
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity

class ShowUnlockCheckAction(private val activity: CustomizeGravityActivity) : Function0<Unit> {
    override fun invoke() {
        val shown = ChargeUnlockRewardPlacement.showAd(activity)
        // Uses resetRewardFlags, not resetWallpaperRewardFlags, when the charge-unlock ad isn't
        // shown.
        if (!shown) {
            activity.viewModel.resetRewardFlags()
        }
    }
}
