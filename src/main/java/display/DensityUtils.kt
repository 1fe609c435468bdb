package display

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** Screen sizes and unit conversions. */
object DensityUtils {
    /** Width in pixels of the design space the DIY maker lays elements out in. */
    const val DEFAULT_WIDTH = 1080

    /** Screen width in pixels. */
    @JvmStatic
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    /** Screen height in pixels. */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Screen width over height, e.g. 1080x2400 gives 0.45. */
    @JvmStatic
    fun getScreenRatio(context: Context): Float {
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels.toFloat() / metrics.heightPixels
    }

    @JvmStatic
    fun dpToPx(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)

    @JvmStatic
    fun spToPx(sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics)

    /** Screen height in pixels. */
    @JvmStatic
    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels
}
