/*
 * On a true result, dismisses the activity's setAsChargeDialog if one exists and then runs
 * onSetAsClick again; a false result does nothing.
 */
package app.customize.gravity

import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity
import app.ads.AppUtils

class ActivityRefreshHandler(private val activity: CustomizeGravityAbActivity) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            val dialog = activity.setAsChargeDialog
            if (dialog != null) {
                AppUtils.dismissDialogSafely(dialog)
            }
            activity.onSetAsClick()
        }
    }
}
