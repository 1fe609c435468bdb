/*
 * Maps the animation time fraction through two linear ramps ending at 0.375 (0.1875 when end is at
 * most 0.01), then holds the output at 1.
 */
package anim.curve

import android.animation.TimeInterpolator

// 分段线性：先升到 startValue，再用 0.1875 的时长升到 startValue + slope，之后为 1
class CurveInterpolator(start: Float, end: Float) : TimeInterpolator {

    val startValue: Float

    val slope: Float

    val breakpoint: Float

    init {
        // Example: start 0 and end 1 give startValue 0.986 and slope 0.01, so the output reaches
        // 0.996 at x 0.375 before jumping to 1.
        startValue = if (end > 0.01f) (0.986f * end - start) / (end - start) else 0.0f
        slope = (0.996f * end - start) / (end - start) - startValue
        breakpoint = if (end > 0.01f) 0.1875f else 0.0f
    }

    override fun getInterpolation(x: Float): Float {
        return when {
            x < breakpoint -> {
                startValue / breakpoint * x
            }

            x < breakpoint + 0.1875f -> {
                startValue + slope / 0.1875f * (x - breakpoint)
            }

            else -> {
                1.0f
            }
        }
    }

}
