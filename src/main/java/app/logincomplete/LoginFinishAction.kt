/*
 * Callback that finishes the given login-complete activity and then returns true.
 */
package app.logincomplete

import com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity

internal class LoginFinishAction(private val activity: LoginCompleteActivity) :
    () -> Boolean {
    override fun invoke(): Boolean {
        activity.finish()
        return true
    }
}
