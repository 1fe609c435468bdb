/*
 * Sets pendingBatteryCheck on the activity before asking PermissionHelper for the battery
 * permission, and returns true each time.
 */
package customize.live.actions

import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import permission.PermissionHelper

internal class MarkLiveEnabledAction(
    private val activity: CustomizeLiveActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.pendingBatteryCheck = true
        PermissionHelper.requestBatteryPermission(activity)
        return true
    }
}
