/*
 * Computes grid cell sizes and matching LinearLayout params per column count, and caches both,
 * plus a lazily read set of decoration sizes. getLayoutParams builds on computeSizes, so both
 * caches fill for a column together. Entries are keyed only by column and nothing in this object
 * removes them, so the first result for a column is reused afterwards.
 */
package app.feed

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.LinearLayout
import display.DensityUtils
import com.tallatro.wallpaper.WallpaperApplication
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

object GridLayoutCache {
    private val sizeCache = HashMap<Int, Pair<Int, Int>>(2)
    private val layoutParamsCache = HashMap<Int, Pair<LinearLayout.LayoutParams, LinearLayout.LayoutParams>>(2)

    fun computeSizes(context: Context, column: Int): Pair<Int, Int> {
        sizeCache[column]?.let { return it }

        // Screen width minus the horizontal spacing, split evenly between the columns
        val width = ((DensityUtils.screenWidth - DensityUtils.dpToPx((column - 1) * 5 + 32)) / column).toFloat()

        // Example: with three columns, (3 - 1) * 5 + 32 = 42 dp is converted to pixels and
        // subtracted before the division by 3.
        val ratio = DensityUtils.getScreenRatio(context)
        val height = width / ratio

        // Adding 0.5 before truncating rounds each positive value to the nearest pixel, so 333.6
        // becomes 334.
        val ret = (width + 0.5).toInt() to (height + 0.5).toInt()
        sizeCache[column] = ret

        return ret
    }

    private val dimens = lazy {
        WallpaperApplication.instance.resources.run {
            // Each padding rect repeats its left/right value on both sides and its top/bottom
            // value above and below.
            val bigVhRectPadding = getDimensionPixelSize(R.dimen.mystery_verify_big_vh_padding_left_right)
                .let { leftRight -> getDimensionPixelSize(R.dimen.mystery_verify_big_vh_padding_top_bottom).let { topBottom -> Rect(leftRight, topBottom, leftRight, topBottom) } }
            val smallVhRectPadding = getDimensionPixelSize(R.dimen.mystery_verify_small_vh_padding_left_right)
                .let { leftRight -> getDimensionPixelSize(R.dimen.mystery_verify_small_vh_padding_top_bottom).let { topBottom -> Rect(leftRight, topBottom, leftRight, topBottom) } }

            DecorationRects(
                getDimensionPixelSize(R.dimen.mystery_title_big_view_holder_size),
                getDimensionPixelSize(R.dimen.mystery_title_small_view_holder_size),
                getDimensionPixelSize(R.dimen.mystery_verify_big_view_holder_size),
                getDimensionPixelSize(R.dimen.mystery_verify_small_view_holder_size),
                bigVhRectPadding,
                smallVhRectPadding
            )
        }
    }

    fun getDimens() = dimens.value

    fun getLayoutParams(context: Context, column: Int): Pair<LinearLayout.LayoutParams, LinearLayout.LayoutParams> {
        layoutParamsCache[column]?.let { return it }

        val sizes = computeSizes(context, column)

        // Square image sized from the column width
        val width = (sizes.first * 0.57f).toInt()
        // Example: a 400 px cell width gives a 228 px square, since 400 * 0.57 is truncated.
        val imageLayoutParams = LinearLayout.LayoutParams(width, width)

        val width2 = ViewGroup.LayoutParams.WRAP_CONTENT
        // The title row is 32% of the cell height, truncated, while its width wraps its content.
        val height2 = (sizes.second * 0.32f).toInt()
        val titleLayoutParams = LinearLayout.LayoutParams(width2, height2)

        val ret = imageLayoutParams to titleLayoutParams
        layoutParamsCache[column] = ret

        return ret
    }
}
