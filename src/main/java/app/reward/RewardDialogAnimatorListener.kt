/*
 * When the coin animation ends, fades the dialog's root view to transparent and then dismisses the
 * dialog through DialogDismissRunnable. It does nothing if the dialog is already removed, and it
 * ignores start, cancel and repeat.
 */
package app.reward

import android.animation.Animator

class RewardDialogAnimatorListener(private val dialog: NewUserRewardDialogFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        if (!dialog.isAdded) return
        // The fade finishes later, which is why DialogDismissRunnable checks isAdded again before
        // dismissing.
        dialog.binding.root.animate().alpha(0f)
            .withEndAction(DialogDismissRunnable(dialog))
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
