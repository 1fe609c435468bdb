/*
 * Wraps an ActionTextLayout as a string callback that displays each value with an "x " prefix.
 */
package puzzle.store

import com.tallatro.wallpaper.ui.views.ActionTextLayout

class ActionTextUpdater(private val actionLayout: ActionTextLayout) : (String) -> Unit {
    override fun invoke(displayValue: String) {
        actionLayout.setText("x $displayValue")
    }
}
