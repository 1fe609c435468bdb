package mainpage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tallatro.wallpaper.ui.main.ToolBarLayout

/**
 * Replays the tool bar's VIP icon animation (with its start delay) each time a run ends, while
 * the tool bar is attached; a cancelled run is not replayed.
 */
class ToolBarAnimatorListener(private val toolBar: ToolBarLayout) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled && toolBar.isAttachedToWindow) {
            animation.start()
        }
    }
}
