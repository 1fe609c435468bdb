/*
 * Holds three padding Rects built from one dimension resource. They are computed once, on first
 * access, from the application instance.
 */
package app.userprofile

import android.graphics.Rect
import com.tallatro.wallpaper.WallpaperApplication
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

object ProfileSpacing {

    private val itemSpacingRects by lazy {
        val spacing = WallpaperApplication.instance.resources
            .getDimensionPixelSize(R.dimen.user_profile_child_item_space)
        // For example, with a spacing of 8 px the tops and bottoms are 16/8, 8/16 and 8/8.
        Triple(
            Rect(0, spacing * 2, 0, spacing),
            Rect(0, spacing, 0, spacing * 2),
            Rect(0, spacing, 0, spacing)
        )
    }

    fun getItemSpacing() = itemSpacingRects

}
