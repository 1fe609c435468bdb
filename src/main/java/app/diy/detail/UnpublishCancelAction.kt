/*
 * Logs a cancel click on the unpublish dialog and returns true.
 */
package app.diy.detail

import crashreport.Analytics

object UnpublishCancelAction : Function0<Boolean> {
    override fun invoke(): Boolean {
        Analytics.logEvent("unpublish_pop", "cancel_click", null)
        return true
    }
}
