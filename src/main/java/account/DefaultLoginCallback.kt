package account

/** Runs the guarded action as soon as the user is signed in. */
object DefaultLoginCallback : LoginCallback {
    override fun onLoggedIn(action: () -> Unit) {
        action()
    }
}
