/*
 * Dismisses the charging_window float, but only when it is found and showing.
 */
package app.charge.ui2

import floatwindow.FloatManager

object FloatWindowDismisser : () -> Unit {
    override fun invoke() {
        if (FloatManager.findFloat("charging_window")?.config?.isShow() == true) {
            FloatManager.dismissFloat("charging_window")
        }
    }
}
