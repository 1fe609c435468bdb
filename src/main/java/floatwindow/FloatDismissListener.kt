/*
 * Tracks a dismiss animation on a float window: the start marks the config as animating, and both
 * end and cancel go through finishAnimation.
 */
package floatwindow

import android.animation.Animator
import android.view.View

/**
 * Desc 浮窗退出监听类
 */
class FloatDismissListener(private val floatWindowParams : FloatWindowState, private val floatView : View) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {
        //标记动画进行中
        floatWindowParams.config.anim = true
    }

    override fun onAnimationEnd(p0: Animator) {
        FloatWindowState.finishAnimation(floatWindowParams, floatView)
    }

    /**
     * Cancel takes the same path as end, so the anim flag is cleared either way.
     */
    override fun onAnimationCancel(p0: Animator) {
        FloatWindowState.finishAnimation(floatWindowParams, floatView)
    }

    override fun onAnimationRepeat(p0: Animator) {}
}
