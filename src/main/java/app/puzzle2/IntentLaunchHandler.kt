/*
 * Function object that starts an intent through the puzzle fragment's activity-result launcher,
 * using AndroidHelpers.launchSafely.
 */
package app.puzzle2

import android.content.Intent
import wallpaper.support.AndroidHelpers

class IntentLaunchHandler(private val fragment: PuzzleFragment) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        AndroidHelpers.launchSafely(fragment.launcher, intent)
    }
}
