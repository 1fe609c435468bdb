package app.ui

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs. dismissDialog closes the dialog even after the activity saved its
 * state, and does nothing once the dialog is no longer attached.
 */
abstract class BaseDialogFragment : DialogFragment() {

    fun dismissDialog() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }
}
