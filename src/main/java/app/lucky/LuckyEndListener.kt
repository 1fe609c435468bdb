/*
 * When the animation ends, asks LuckyView for the landed index and passes it to its optional
 * onLuckyEnd callback.
 */
package app.lucky

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyView

/**
 * 转盘动画结束时算出命中项，并回调 onLuckyEnd。
 */
internal class LuckyEndListener(private val view: LuckyView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val index = view.calculateIndex()
        // The safe call skips delivery when no callback is set.
        view.onLuckyEnd?.invoke(index)
    }
}
