/*
 * Builds the Animator for a popup from its root view, window params, WindowManager and PopupInfo.
 */
package popup

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import popupinfo.PopupInfo

interface PopupAnimatorFactory {
    fun createAnimator(rootView: View, params: WindowManager.LayoutParams, wm: WindowManager, popupInfo: PopupInfo): Animator
}
