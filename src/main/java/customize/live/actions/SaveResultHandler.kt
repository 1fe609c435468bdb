/*
 * Wraps the Boolean result in a SaveWallpaperAction and hands it to the activity's runIfAlive
 * rather than running it directly.
 */
package customize.live.actions

import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity

internal class SaveResultHandler(
    private val activity: CustomizeLiveActivity
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        activity.runIfAlive(SaveWallpaperAction(result = result, activity = activity))
    }
}
