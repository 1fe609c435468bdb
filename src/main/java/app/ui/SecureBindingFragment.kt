/*
 * Sets FLAG_SECURE on the host activity's window while this binding fragment is resumed and clears
 * it on pause, which blocks screenshots and screen recording of the whole activity meanwhile.
 */
package app.ui

import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

abstract class SecureBindingFragment<Bind: ViewBinding>: BaseBindingFragment<Bind>() {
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
