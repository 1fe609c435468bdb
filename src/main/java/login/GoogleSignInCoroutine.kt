package login

import com.tallatro.wallpaper.ui.user.login.LoginActivity
import com.google.firebase.auth.FirebaseUser

/**
 * Forwards the credential to onResultFirebaseUser with the flag set to true.
 */
suspend fun LoginActivity.completeGoogleSignIn(credential: FirebaseUser) {
    onResultFirebaseUser(credential, true)
}

/** The sign-in task's success as a coroutine body, which CallbackDispatcher launches. */
class LoginSuccessCoroutine(private val activity: LoginActivity, private val user: FirebaseUser?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.onResultFirebaseUser(user, true)
}
