/*
 * Logs the delete dialog's cancel click and returns true.
 */
package app.diy.detail

import crashreport.Analytics

object DeleteCancelAction : Function0<Boolean> {
    override fun invoke(): Boolean {
        Analytics.logEvent("delete_pop", "cancel_click", null)
        return true
    }
}
