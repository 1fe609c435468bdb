/*
 * Marks the host activity's window, not the dialog's own window, with FLAG_SECURE while this
 * fragment is resumed, and clears it on pause.
 */
package app.ui

import android.view.WindowManager
import androidx.annotation.CallSuper

open class SecureDialog: BaseDialogFragment() {
    @CallSuper
    override fun onResume() {
        super.onResume()
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
