/*
 * Logs the cancel tap on the sign-out dialog and always returns true.
 */
package settings

import crashreport.Analytics

object CancelSignOutAction : () -> Boolean {

    override fun invoke(): Boolean {
        Analytics.logEvent("sign_out_pop", "cancel_click", null)
        return true
    }
}
