package app.detail

import android.animation.ValueAnimator
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * AnimatorUpdateDispatcher type 3, run through runIfAlive: shows the animator's current value as
 * the balance of the detail page's coins entry.
 */
internal class DetailAnimationLambda(
    private val activity: WallpaperDetailActivity,
    private val animator: ValueAnimator,
) : () -> Unit {
    override fun invoke() {
        activity.binding.coinsEntryLayout.setBalanceText(animator.animatedValue.toString())
    }
}
