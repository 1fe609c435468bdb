package app.customize.gravity

import ad.ElementUnlockRewardPlacement
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity

class ApplyChargeCheckAction(private val activity: CustomizeGravityActivity) :
    Function0<Unit> {
    override fun invoke() {
        // Reward flags are reset only when showAd returns false; otherwise they stay set.
        if (!ElementUnlockRewardPlacement.showAd(activity)) {
            activity.viewModel.resetWallpaperRewardFlags()
        }
    }
}
