/*
 * Adapts WallpaperDetailActivity.showDownloadDialog into a Function1<Boolean, Unit>, so any code
 * that takes such a function can call it with the Boolean unchanged.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Passes the flag on to WallpaperDetailActivity.showDownloadDialog.
 */
class ToggleStateHandler(
    private val activity: WallpaperDetailActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(isDark: Boolean) {
        activity.showDownloadDialog(isDark)
    }
}
