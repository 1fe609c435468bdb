/*
 * Clears the layout's layers, then dismisses the charging_window float if it is found and
 * currently showing.
 */
package app.charge.ui2

import com.tallatro.widget.ChargeAnimLayout
import floatwindow.FloatManager

class LayoutDismissAction(private val layout: ChargeAnimLayout) : () -> Unit {
    override fun invoke() {
        layout.clearLayers()
        if (FloatManager.findFloat("charging_window")?.config?.isShow() == true) {
            FloatManager.dismissFloat("charging_window")
        }
    }
}
