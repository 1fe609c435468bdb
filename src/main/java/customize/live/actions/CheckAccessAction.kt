/*
 * Tries to show the wallpaper unlock reward ad; when showAd reports false, the detail view model's
 * wallpaper reward flags are reset instead.
 */
package customize.live.actions

import ad.WallpaperUnlockRewardPlacement
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity

internal class CheckAccessAction(
    private val activity: CustomizeLiveActivity
) : () -> Unit {
    override fun invoke() {
        if (!WallpaperUnlockRewardPlacement.showAd(activity)) {
            activity.detailViewModel.resetWallpaperRewardFlags()
        }
    }
}
