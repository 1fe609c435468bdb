/*
 * Reads promotion-row pixel sizes from application resources lazily, on first access, and keeps
 * them for the process. The margin triple feeds the row's item decoration.
 */
package app.feed

import android.graphics.Rect
import com.tallatro.wallpaper.WallpaperApplication
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

object FeedDimensions {
    val childSize = lazy {
        WallpaperApplication.instance.resources.run {
            getDimensionPixelSize(R.dimen.feed_promotion_child_vh_width) to getDimensionPixelSize(R.dimen.feed_promotion_child_vh_height)
        }
    }

    private val childMargins = lazy {
        WallpaperApplication.instance.resources.run {
            val edgeSpace = getDimensionPixelSize(R.dimen.feed_promotion_child_margin_space)
            // The first rect pads only the right, the second only the left, and the third both
            // sides, each by edgeSpace.
            Triple(
                Rect(0, 0, edgeSpace, 0), Rect(edgeSpace, 0, 0, 0),
                Rect(edgeSpace, 0, edgeSpace, 0)
            )
        }
    }

    fun getChildMargins() = childMargins.value
}
