package app.dialog

import android.content.DialogInterface

/**
 * Dismiss listener of [GeneralDialogFragment]: the companion settings stay as they are until the
 * caller resets them, so dismissing needs no extra work.
 */
object InstructionsDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
