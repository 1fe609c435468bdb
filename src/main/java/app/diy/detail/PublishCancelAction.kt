/*
 * Logs a cancel click on the publish dialog and returns true.
 */
package app.diy.detail

import crashreport.Analytics

object PublishCancelAction : Function0<Boolean> {
    override fun invoke(): Boolean {
        Analytics.logEvent("publish_pop", "cancel_click", null)
        return true
    }
}
