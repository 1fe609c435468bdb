package battery

import android.app.Activity
import crashreport.Analytics
import permission.PermissionHelper

/**
 * The battery dialog's settings button: opens the system request to leave the app out of battery
 * optimisation, so the charging show can run in the background; the dialog then closes.
 */
class OpenBatterySettingsAction(private val activity: Activity) : () -> Boolean {
    override fun invoke(): Boolean {
        PermissionHelper.requestBatteryPermission(activity)
        Analytics.logEvent("battery_permission", "settings_click")
        return true
    }
}
