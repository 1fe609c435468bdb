/*
 * Logs a battery_permission cancel_click analytics event and always returns true.
 */
package app.customize.gravity

import crashreport.Analytics

object BatteryPermissionCancelAction : Function0<Boolean> {
    override fun invoke(): Boolean {
        Analytics.logEvent("battery_permission", "cancel_click")
        return true
    }
}
