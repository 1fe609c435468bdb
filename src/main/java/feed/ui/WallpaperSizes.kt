/*
 * Holds the feed's wallpaper cell size in pixels, read from dimension resources on first access.
 */
package feed.ui

import android.util.Size
import com.tallatro.wallpaper.WallpaperApplication
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

object WallpaperSizes {
    /**
     * Lazy, so the resources are read only once and only after the application instance exists;
     * width comes first, then height.
     */
    val wallpaperSize = lazy {
        WallpaperApplication.instance.resources.run {
            Size(
                getDimensionPixelSize(R.dimen.main_me_child_wallpaper_width),
                getDimensionPixelSize(R.dimen.main_me_child_wallpaper_height),
            )
        }
    }
}
