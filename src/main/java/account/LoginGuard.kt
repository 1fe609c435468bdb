package account

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tallatro.wallpaper.ui.user.login.LoginActivity
import session.UserSession

/**
 * Runs an action that needs a signed-in user: at once when the user is signed in, else when
 * [activity] comes back from the sign-in screen (opened with [source]) with the user signed in.
 * Coming back signed out drops the action.
 */
object LoginGuard {

    fun requireLogin(activity: FragmentActivity, source: String, callback: LoginCallback, action: () -> Unit) {
        if (UserSession.isLoggedIn()) {
            callback.onLoggedIn(action)
            return
        }
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Adding the observer replays the current resumed state, so only a resume that
            // follows the pause for the sign-in screen counts.
            private var paused = false

            override fun onPause(owner: LifecycleOwner) {
                paused = true
            }

            override fun onResume(owner: LifecycleOwner) {
                if (!paused) return
                owner.lifecycle.removeObserver(this)
                if (UserSession.isLoggedIn()) callback.onLoggedIn(action)
            }
        })
        activity.startActivity(Intent(activity, LoginActivity::class.java).putExtra("source", source))
    }
}

/** What the guard does with the action once the user is signed in. */
interface LoginCallback {
    fun onLoggedIn(action: () -> Unit)
}
