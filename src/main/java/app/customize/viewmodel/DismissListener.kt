package app.customize.viewmodel

import android.content.DialogInterface

/**
 * Dismiss listener of the free-unlock dialog. A dismiss needs no work of its own here:
 * CustomizeFreeFragment reports its close from onDestroyView and a cancel through CancelDispatcher.
 */
internal object DismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
