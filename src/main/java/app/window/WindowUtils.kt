/*
 * Sets a dialog window's background to a solid ColorDrawable of the given ARGB color.
 */
package app.window

import android.graphics.drawable.ColorDrawable
import android.view.Window

/** Small window helpers for dialogs. */
object WindowUtils {

    @JvmStatic
    fun setBackgroundColor(window: Window, color: Int) {
        window.setBackgroundDrawable(ColorDrawable(color))
    }
}
