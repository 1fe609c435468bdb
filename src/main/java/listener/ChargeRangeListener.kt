package listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieDrawable
import com.tallatro.charge.data.model.ChargeRanges
import com.tallatro.widget.ChargeView

/**
 * Leads [view] through its segments: the start segment once, then the loop segment until the view
 * is marked finished (the number view has reached the battery level), then the end segment once,
 * after which the view's endAction runs.
 */
class ChargeRangeListener(
    private val view: ChargeView,
    private val ranges: ChargeRanges
) : AnimatorListenerAdapter() {

    private var looping = false
    private var ending = false

    /** Once the view is finished, the loop segment plays out its current round and ends. */
    override fun onAnimationRepeat(animation: Animator) {
        if (looping && view.finished) view.repeatCount = 0
    }

    override fun onAnimationEnd(animation: Animator) {
        when {
            ending -> view.endAction?.invoke()
            view.finished -> playEnd()
            !looping -> {
                looping = true
                view.setMinAndMaxFrame(ranges.loopRange.from, ranges.loopRange.to)
                view.repeatCount = LottieDrawable.INFINITE
                view.playAnimation()
            }
        }
    }

    private fun playEnd() {
        looping = false
        ending = true
        view.setMinAndMaxFrame(ranges.endRange.from, ranges.endRange.to)
        view.repeatCount = 0
        view.playAnimation()
    }
}
