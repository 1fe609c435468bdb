/*
 * Writes each animation frame into either LuckyView.angle or ScannerView.offsetX, chosen by type,
 * then requests a redraw of that view.
 */
package app.lucky

import android.animation.ValueAnimator
import android.view.View
import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyView
import com.tallatro.wallpaper.ui.views.ScannerView

/**
 * 两处共用的 ValueAnimator.AnimatorUpdateListener（LuckyView 旋转角度 / ScannerView 的 offsetX）。
 * type = 分支标识；target = LuckyView 或 ScannerView 实例；写入 animatedValue 后重绘。
 */
internal class LuckyUpdateListener(
    private val target: View,
    private val type: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            // LuckyView：角度规整到 [0, 360)
            0 -> {
                val luckyView = target as LuckyView
                // Adding 360 before the second modulo keeps negative values in range: -30 becomes
                // 330 and 750 becomes 30. Type 0 needs an Int value.
                luckyView.angle = ((animator.animatedValue as Int) % 360 + 360) % 360
                luckyView.postInvalidateOnAnimation()
            }
            // ScannerView
            else -> {
                val scannerView = target as ScannerView
                // Every type other than 0 lands here and needs a Float value; postInvalidate may
                // be called off the UI thread.
                scannerView.offsetX = animator.animatedValue as Float
                scannerView.postInvalidate()
            }
        }
    }
}
