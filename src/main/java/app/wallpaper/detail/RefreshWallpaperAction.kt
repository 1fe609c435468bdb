/*
 * Loads the current wallpaper again: it clears the detail view model's not-found flag first, then
 * fetches using the activity's wallpaper key.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class RefreshWallpaperAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.detailViewModel
        val wallpaperKey = activity.wallpaperKey
        viewModel.notFoundState.setValue(false)
        viewModel.fetchWallpaper(wallpaperKey)
    }
}
