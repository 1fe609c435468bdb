package app.customize.gravity

import analytics.Analytics

object BatteryPermissionCancelAction : Function0<Boolean> {
    override fun invoke(): Boolean {
        Analytics.trackEvent("battery_permission", "cancel_click")
        // Returns true after tracking the cancel click; nothing else changes.
        return true
    }
}
