/*
 * Adapts a plain callback to Animator.AnimatorListener for startViewValueAnime; Android also calls
 * onAnimationEnd after a cancel, so onEnd runs either way.
 */
package app.anim

import android.animation.Animator

/**
 * ValueAnimator 的 AnimatorListener；仅 onAnimationEnd 中执行 onEnd.invoke()，其余回调为空。
 */
internal class AnimatorEndListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) { onEnd() }
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
