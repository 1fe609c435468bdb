package login

import com.tallatro.wallpaper.ui.user.login.LoginActivity

/**
 * Reports a missing credential by passing null, with the same true flag.
 */
suspend fun LoginActivity.completeGoogleSignInNull() {
    onResultFirebaseUser(null, true)
}

/** The sign-in task's failure as a coroutine body, which CallbackDispatcher launches. */
class LoginFailureCoroutine(private val activity: LoginActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.completeGoogleSignInNull()
}
