/*
 * Reports a null user to the activity's result handler, with the flag true.
 */
package login

import com.tallatro.wallpaper.ui.user.login.LoginActivity

suspend fun LoginActivity.completeFacebookSignInNull() {
    onResultFirebaseUser(null, true)
}
