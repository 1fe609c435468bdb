/*
 * Accepts the Unit payload of an unlock event, shows an unlock-success toast, then has the
 * activity refresh its unlock state.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

class UnlockSuccessAction(private val activity: WallpaperDetailActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        UiHelpers.showToast(activity, R.string.unlock_successful)
        activity.updateUnlockState()
    }
}
