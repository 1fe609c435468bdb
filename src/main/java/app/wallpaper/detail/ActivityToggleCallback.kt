/*
 * Passes each liked flag to the activity's openPuzzle, always with first argument 1.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class ActivityToggleCallback(private val activity: WallpaperDetailActivity) : (Boolean) -> Unit {
    override fun invoke(isLiked: Boolean) {
        activity.openPuzzle(1, isLiked)
    }
}
