/*
 * Logs the cancel click of the redeem popup, tagged with the activity's source, and always returns
 * true.
 */
package diy.edit

import crashreport.Analytics
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity

class DiyRedeemCancelAction(
    private val activity: DiyBgEditActivity,
) : () -> Boolean {

    override fun invoke(): Boolean {
        Analytics.logEvent("diy_redeem_pop", "cancel_click", activity.source)
        return true
    }
}
