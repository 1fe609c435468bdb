/*
 * Routes each ValueAnimator frame to one of five targets chosen by type. The constructor pairs an
 * untyped target with a type code, and each branch casts target to what it expects, so a
 * mismatched pair fails with ClassCastException on the first frame.
 */
package app.anim

import android.animation.ValueAnimator
import app.detail.DetailAnimationLambda
import app.reward.NewUserRewardDialogFragment
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.widget.NumView

/**
 * 多处共用的 ValueAnimator.AnimatorUpdateListener。
 * type 选择分支，target 为对应分支要更新的对象。
 */
internal class AnimatorUpdateDispatcher(
    private val target: Any,
    private val type: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Types 0 and 1 turn the value into text with toString, so an Int 42 becomes "42". Any
        // type other than 0 to 3 falls through to the NumView branch, which requires a Float
        // value.
        when (type) {
            // startViewValueAnime：把当前值转成字符串交给 onUpdate
            0 -> (target as (String) -> Unit).invoke(animator.animatedValue.toString())

            // 更新 CoinsViewLayout 的余额文字
            1 -> (target as CoinsViewLayout).setBalanceText(animator.animatedValue.toString())

            // 仅在 fragment 仍已添加时更新余额文字
            2 -> {
                val fragment = target as NewUserRewardDialogFragment
                if (fragment.isAdded) {
                    fragment.binding.coinsLayout.setBalanceText(animator.animatedValue.toString())
                }
            }

            3 -> {
                val activity = target as WallpaperDetailActivity
                activity.runIfAlive(DetailAnimationLambda(activity, animator))
            }

            // NumView.setProgress((Float) value)
            else -> {
                val numView = target as NumView
                numView.setProgress(animator.animatedValue as Float)
            }
        }
    }
}
