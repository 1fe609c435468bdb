package app.anim

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.ads.AdUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * 动画工具：① animateView：视图从 from 飞到 to（平移+旋转）；② startViewValueAnime：协程里延迟后执行整数值 ValueAnimator。
 */

/**
 * 将 view 从 from 飞到 to。
 * translationX/Y 先置 0；以 view 在屏幕上的中心点计算偏移，先平移到 from（加上 offsetX/offsetY），
 * 再平移至 to，旋转 1080°，DecelerateInterpolator，duration 默认 600L，delay 100L。
 */
internal fun animateView(
    view: View,
    from: IntArray,
    to: IntArray,
    offsetX: Int = 0,
    offsetY: Int = 0,
    duration: Long = 600L,
    startAction: (() -> Unit)? = ViewResetLambda(view),
    endAction: (() -> Unit)? = ViewStartLambda(view),
) {
    view.translationX = 0f
    view.translationY = 0f

    val location = IntArray(2).also { view.getLocationOnScreen(it) }
    location[0] += view.width / 2
    location[1] += view.height / 2

    view.translationX = ((from[0] - location[0]) + offsetX).toFloat()
    view.translationY = ((from[1] - location[1]) + offsetY).toFloat()
    view.rotation = 0f

    // Targets are relative to the untranslated centre. 1080° is three full turns.
    view.animate()
        .translationX((to[0] - location[0]).toFloat())
        .translationY((to[1] - location[1]).toFloat())
        .rotation(1080f)
        .setInterpolator(DecelerateInterpolator())
        .withStartAction(startAction?.let { Runnable { it() } })
        .setUpdateListener(null)
        .withEndAction(endAction?.let { Runnable { it() } })
        .setStartDelay(100L)
        .setDuration(duration)
}

/**
 * 在主线程协程中执行从 from 到 to 的整数值动画。
 * 若 from == to 直接 onEnd()；否则 duration > 0 时先 delay(duration)，再 ValueAnimator.ofInt(from, to) 跑 onUpdate，结束时 onEnd。
 */
internal fun CoroutineScope.startViewValueAnime(
    from: Int,
    to: Int,
    duration: Long,
    onUpdate: (String) -> Unit,
    onEnd: () -> Unit,
) {
    // The body runs on Main because the ValueAnimator and the UI callbacks need the main thread.
    AdUtils.launchJob(this, Dispatchers.Main) {
        // When nothing changes, onEnd still fires, with no animator and no wait.
        if (from == to) {
            onEnd()
            return@launchJob
        }
        // duration only delays the start; the animator runs with its default length.
        if (duration > 0) {
            delay(duration)
        }
        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener(AnimatorUpdateDispatcher(onUpdate, 0))
            addListener(AnimatorEndListener(onEnd))
            start()
        }
    }
}
