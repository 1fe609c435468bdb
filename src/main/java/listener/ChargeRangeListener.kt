package listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieDrawable
import com.tallatro.charge.data.model.ChargeRanges
import com.tallatro.widget.ChargeView

/**
 * When the start segment of [view] ends, marks it finished, runs its endAction and moves on to
 * the loop segment, which repeats until the view is stopped.
 */
class ChargeRangeListener(
    private val view: ChargeView,
    private val ranges: ChargeRanges
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (view.finished) return
        view.finished = true
        view.endAction?.invoke()
        view.setMinAndMaxFrame(ranges.loopRange.from, ranges.loopRange.to)
        view.repeatCount = LottieDrawable.INFINITE
        view.playAnimation()
    }
}
