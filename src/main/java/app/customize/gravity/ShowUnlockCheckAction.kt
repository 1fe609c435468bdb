/*
 * Shows the charge-unlock rewarded ad through the placement's shared instance; when showAd returns
 * false, the view model's reward flags are reset right away.
 */
package app.customize.gravity

import ad.ChargeUnlockRewardPlacement
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity

class ShowUnlockCheckAction(private val activity: CustomizeGravityAbActivity) : Function0<Unit> {
    override fun invoke() {
        val shown = ChargeUnlockRewardPlacement.instance.showAd(activity)
        if (!shown) {
            activity.viewModel.resetRewardFlags()
        }
    }
}
