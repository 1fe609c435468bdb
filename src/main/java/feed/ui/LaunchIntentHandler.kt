/*
 * Intent callback that launches each given intent through the owning MeFragment's detailLauncher.
 */
package feed.ui

import android.content.Intent
import wallpaper.support.launchSafely

class LaunchIntentHandler(private val owner: MeFragment) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        owner.detailLauncher.launchSafely(intent)
    }
}
