/*
 * A callable that runs PermissionHelper.initActivity on its activity and always returns true.
 */
package ui.diy.action

import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity
import permission.PermissionHelper

class ActivityInitAction(private val activity: DiyActionActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        PermissionHelper.initActivity(activity)
        return true
    }
}
