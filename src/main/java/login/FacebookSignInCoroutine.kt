/*
 * Passes the given Firebase user on to the activity's result handler, with the flag true.
 */
package login

import com.tallatro.wallpaper.ui.user.login.LoginActivity
import com.google.firebase.auth.FirebaseUser

suspend fun LoginActivity.completeFacebookSignIn(credential: FirebaseUser) {
    onResultFirebaseUser(credential, true)
}
