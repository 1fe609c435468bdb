/*
 * Receives the liked flag and hands a LikeResultAction for that flag to the activity's runIfAlive.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class LikeToggleAction(private val activity: WallpaperDetailActivity) : (Boolean) -> Unit {
    override fun invoke(liked: Boolean) {
        activity.runIfAlive(LikeResultAction(liked, activity))
    }
}
