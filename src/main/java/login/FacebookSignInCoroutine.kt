package login

import com.tallatro.wallpaper.ui.user.login.LoginActivity
import h9.n_2

/**
 * Forwards the credential to onResultFirebaseUser with the flag set to true.
 */
suspend fun LoginActivity.completeFacebookSignIn(credential: n_2) {
    onResultFirebaseUser(credential, true)
}
