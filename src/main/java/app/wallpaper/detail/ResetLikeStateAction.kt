/*
 * Tries to show the like reward ad over the detail activity, and uses the Boolean that showAd
 * returns to decide whether the pending like is released.
 */
package app.wallpaper.detail

import ad.WallpaperLikeRewardPlacement
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class ResetLikeStateAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        val shown = WallpaperLikeRewardPlacement.instance.showAd(activity)
        // likeInProgress is cleared only when showAd returns true.
        if (shown) {
            activity.likeViewModel.likeInProgress = false
        }
    }
}
