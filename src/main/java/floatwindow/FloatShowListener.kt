/*
 * Drives a float window's show animation. At start the view becomes visible and is marked
 * animating. At end the flag is cleared, then the window flags and edit-text handling are applied.
 */
package floatwindow

import android.animation.Animator
import android.view.View

/**
 * 浮窗出现的监听
 */
class FloatShowListener(private val floatWindowParams : FloatWindowEntry, private val floatView : View) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {
        floatView.visibility = View.VISIBLE
        //标记动画进行中
        floatWindowParams.config.anim = true
    }

    override fun onAnimationEnd(p0: Animator) {
        floatWindowParams.config.anim = false
        // Flags are replaced only when immersionStatusBar is off; otherwise layoutParams keep the
        // flags they already had.
        if (!floatWindowParams.config.immersionStatusBar) {
            floatWindowParams.layoutParams.flags = 40  //FLAG_NOT_TOUCH_MODAL and FLAG_NOT_FOCUSABLE
        }
        if (floatWindowParams.config.hasEditText) floatWindowParams.frameLayout?.let { floatWindowParams.removeFloatView(it) }
    }

    override fun onAnimationCancel(p0: Animator) {}

    override fun onAnimationRepeat(p0: Animator) {}
}
