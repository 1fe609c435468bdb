/*
 * Routes the like-failed toast through the activity's runIfAlive instead of showing it directly.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class ShowLikeFailedAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.runIfAlive(LikeFailedToast(activity))
    }
}
