/*
 * Shows the element-unlock rewarded ad, and resets the view model's wallpaper reward flags only
 * when showAd returns false.
 */
package app.customize.gravity

import ad.ElementUnlockRewardPlacement
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity

class ApplyChargeCheckAction(private val activity: CustomizeGravityAbActivity) :
    Function0<Unit> {
    override fun invoke() {
        if (!ElementUnlockRewardPlacement.showAd(activity)) {
            activity.viewModel.resetWallpaperRewardFlags()
        }
    }
}
