package app.feed

import android.graphics.Rect

/**
 * Text sizes and caption paddings (px) of a feed wallpaper tile: "single" for a tile alone in its
 * row (the big sizes), "grid" for tiles sharing a row (the small ones). Sizes are read as pixel
 * ints and kept as floats, the form TextView.setTextSize takes.
 */
class DecorationRects(
    singleTitleSize: Int,
    gridTitleSize: Int,
    singleCaptionSize: Int,
    gridCaptionSize: Int,
    val singleCaptionPadding: Rect,
    val gridCaptionPadding: Rect,
) {
    val singleTitleSize = singleTitleSize.toFloat()
    val gridTitleSize = gridTitleSize.toFloat()
    val singleCaptionSize = singleCaptionSize.toFloat()
    val gridCaptionSize = gridCaptionSize.toFloat()
}
