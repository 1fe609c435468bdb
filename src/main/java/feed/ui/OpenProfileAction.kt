/*
 * Deferred action, handed to the login guard by MeFragment, that logs a user_edit click, writes
 * "me" under the "source" key, then starts UserProfileActivity from the given activity.
 */
package feed.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import wallpaper.support.UiHelpers
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity
import crashreport.Analytics
import store.KeyValueStore

class OpenProfileAction(private val context: FragmentActivity) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("user_edit", "button_click", null)
        Intent(context, UserProfileActivity::class.java).apply {
            KeyValueStore.instance.put("source", "me")
            UiHelpers.startActivitySafely(context, this)
        }
    }
}
