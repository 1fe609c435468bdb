/*
 * Sets a builder's click listener to an action that clears the given layout's layers.
 */
package app.charge.ui2

import com.tallatro.widget.ChargeAnimLayout
import popup.PopupBuilderHolder

class CallbackRegistrar(private val layout: ChargeAnimLayout) : (PopupBuilderHolder.Builder) -> Unit {
    override fun invoke(holder: PopupBuilderHolder.Builder) {
        with(holder) { listener = LayoutClickAction(layout) }
    }
}
