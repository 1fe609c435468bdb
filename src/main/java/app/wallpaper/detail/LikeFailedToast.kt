/*
 * Shows the like-failed string as a toast over the detail activity; ShowLikeFailedAction schedules
 * it through runIfAlive.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

class LikeFailedToast(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        UiHelpers.showToast(activity, R.string.liked_filed)
    }
}
