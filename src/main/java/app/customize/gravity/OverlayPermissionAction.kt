/*
 * Sets the activity's batteryPermissionPending flag before asking PermissionHelper for the overlay
 * permission, then returns true.
 */
package app.customize.gravity

import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity
import permission.PermissionHelper

class OverlayPermissionAction(private val activity: CustomizeGravityAbActivity) : Function0<Boolean> {
    override fun invoke(): Boolean {
        activity.batteryPermissionPending = true
        PermissionHelper.requestOverlayPermission(activity)
        return true
    }
}
