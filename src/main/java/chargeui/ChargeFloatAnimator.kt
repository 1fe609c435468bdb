/*
 * Supplies the charging popup's show animator, taking the root view's alpha from 0 to 1. The
 * layout params, window manager and popup info are accepted but not used.
 */
package chargeui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.WindowManager
import popup.PopupAnimatorFactory
import popupinfo.PopupInfo

/**
 * The charging window fades in over 300 ms.
 */
object ChargeFloatAnimator : PopupAnimatorFactory {
    /**
     * Each call builds a new animator and does not start it.
     */
    override fun createAnimator(
        rootView: View,
        params: WindowManager.LayoutParams,
        wm: WindowManager,
        popupInfo: PopupInfo
    ): Animator = ObjectAnimator.ofFloat(rootView, View.ALPHA, 0f, 1f).setDuration(300L)
}
