/*
 * Handles the popup's report entry: it closes the popup, reloads the designer data and logs a
 * report_click event.
 */
package app.designer

import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

class ReportClickAction(private val activity: DesignerActivity): Function0<Unit> {
    override fun invoke() {
        activity.popupWindow?.dismiss()
        activity.refreshData()
        crashreport.Analytics.logEvent("designer", "report_click", activity.viewModel.analyticsParams())
    }
}
