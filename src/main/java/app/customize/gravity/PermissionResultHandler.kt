/*
 * Wraps the boolean result in a DownloadResultAction and passes it to the activity's runIfAlive
 * instead of running it directly.
 */
package app.customize.gravity

import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity

class PermissionResultHandler(private val activity: CustomizeGravityAbActivity) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        activity.runIfAlive(DownloadResultAction(success, activity))
    }
}
