/*
 * Click handler that clears the given layout's layers, ignoring the clicked view.
 */
package app.charge.ui2

import android.view.View
import com.tallatro.widget.ChargeAnimLayout

class LayoutClickAction(private val layout: ChargeAnimLayout) : (View) -> Unit {
    override fun invoke(view: View) {
        layout.clearLayers()
    }
}
