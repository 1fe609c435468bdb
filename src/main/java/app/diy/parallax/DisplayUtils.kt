package app.diy.parallax

import display.DensityUtils
import java.util.Locale

/** Units of the parallax editor: dp to pixels, and the 0..100 seek bars to a power in -1..1. */
object DisplayUtils {
    @JvmStatic
    fun dp(value: Int): Float = DensityUtils.dpToPx(value)

    /** 0 gives -1, 50 gives 0 and 100 gives 1; the inverse of DiyParallaxActivity.updateSeekBars. */
    @JvmStatic
    fun toPower(progress: Int): Float = (progress - 50) / 50f

    @JvmStatic
    fun formatPower(power: Float): String = String.format(Locale.US, "%.2f", power)
}
