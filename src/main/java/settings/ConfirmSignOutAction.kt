/*
 * Logs the confirm tap on the sign-out dialog and, when the network check passes, signs out of
 * Firebase. The local session is cleared and the logout row refreshed only if no user remains
 * afterwards. Any exception is logged, and the result is always true.
 */
package settings

import session.UserSession
import com.google.firebase.auth.FirebaseAuth
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity
import crashreport.Analytics
import wallpaper.support.AndroidHelpers.isNetworkAvailableOrToast
import wallpaper.util.ErrorLogger

class ConfirmSignOutAction(private val activity: SettingsActivity) : () -> Boolean {

    override fun invoke(): Boolean {
        Analytics.logEvent("sign_out_pop", "yes_click", null)
        if (isNetworkAvailableOrToast(activity)) {
            try {
                val auth: FirebaseAuth = FirebaseAuth.getInstance()
                auth.signOut()
                if (auth.currentUser == null) {
                    UserSession.clear()
                    activity.updateLogoutVisibility()
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
        return true
    }
}
