/*
 * Passes ResetLikeStateAction to the activity's runIfAlive instead of running it directly.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class ShowLikeCheckAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.runIfAlive(ResetLikeStateAction(activity))
    }
}
