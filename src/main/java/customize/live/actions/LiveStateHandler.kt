/*
 * When isChecked is true, dismisses any open set-as charge dialog and starts the set-wallpaper
 * flow; false does nothing.
 */
package customize.live.actions

import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import app.ads.AppUtils

internal class LiveStateHandler(
    private val activity: CustomizeLiveActivity
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            activity.setAsChargeDialog?.let { AppUtils.dismissDialogSafely(it) }
            activity.onSetWallpaperClick()
        }
    }
}
