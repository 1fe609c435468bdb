/*
 * Toggles the designer's block state from the popup menu. It closes the popup, then either
 * unblocks at once when the view model says the user is blocked, or opens the confirmation sheet
 * with type 0, which selects the designer message. Each branch logs its own analytics event.
 */
package app.designer

import app.ads.AppUtils
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

class BlockToggleAction(private val activity: DesignerActivity): Function0<Unit> {
    override fun invoke() {
        activity.popupWindow?.dismiss()
        val viewModel = activity.viewModel
        if(viewModel.blocked) {
            viewModel.unblockUser()
            crashreport.Analytics.logEvent("designer", "unblock_click", viewModel.analyticsParams())
        } else {
            val dialog = BlockConfirmDialog.newInstance(0)
            AppUtils.showDialogSafely(dialog, activity.supportFragmentManager, activity.TAG)
            crashreport.Analytics.logEvent("designer", "block_click", viewModel.analyticsParams())
        }
    }
}
