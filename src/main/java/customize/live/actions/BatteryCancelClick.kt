/*
 * Stateless handler that logs a battery permission cancel click, then returns true.
 */
package customize.live.actions

import crashreport.Analytics

internal object BatteryCancelClick : () -> Boolean {
    override fun invoke(): Boolean {
        Analytics.logEvent("battery_permission", "cancel_click")
        return true
    }
}
