package app.ui.listeners2

import android.content.DialogInterface

/**
 * Cancel listener of the general and lucky-award dialogs: cancelling needs no extra work, the
 * dialog's own dismiss does it all.
 */
object InputCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
    }
}
