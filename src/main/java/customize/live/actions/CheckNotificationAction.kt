/*
 * Tries to show the charge unlock reward ad through its shared instance; when showAd reports
 * false, the detail view model's reward flags are reset.
 */
package customize.live.actions

import ad.ChargeUnlockRewardPlacement
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity

internal class CheckNotificationAction(
    private val activity: CustomizeLiveActivity
) : () -> Unit {
    override fun invoke() {
        if (!ChargeUnlockRewardPlacement.instance.showAd(activity)) {
            activity.detailViewModel.resetRewardFlags()
        }
    }
}
