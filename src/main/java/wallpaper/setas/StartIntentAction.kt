/*
 * Intent consumer that launches each received intent through the activity's wallpaperLauncher
 * using launchSafely.
 */
package wallpaper.setas

import wallpaper.support.launchSafely
import android.content.Intent
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity

internal class StartIntentAction(
    private val activity: SetWpSuccessActivity,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.wallpaperLauncher.launchSafely(intent)
    }
}
