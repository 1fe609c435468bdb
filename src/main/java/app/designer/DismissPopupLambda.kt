/*
 * Closes the designer activity's popup window, doing nothing when none is set.
 */
package app.designer

import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

class DismissPopupLambda(private val activity: DesignerActivity): Function0<Unit> {
    override fun invoke() {
        activity.popupWindow?.dismiss()
    }
}
