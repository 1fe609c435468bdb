/*
 * On a tap, shows the function group if it is hidden. If the group is already shown, the tap goes
 * to the view model's unlock handler instead.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class ToggleOverlayAction(val activity: WallpaperDetailActivity) : Function1<Unit, Unit> {
    
    override fun invoke(unit: Unit) {
        if (activity.binding.functionGroup.isShown()) {
            activity.detailViewModel.onUnlockClicked(activity, true)
        } else {
            activity.setFunctionVisible(true)
        }
    }
}
