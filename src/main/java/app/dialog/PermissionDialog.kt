package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Explains a refused permission and offers the settings page. The texts and both actions are
 * static, so callers set all of them before each new dialog.
 */
class PermissionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negativeText) { _, _ -> negativeAction?.invoke() }
            .setPositiveButton(positiveText) { _, _ -> positiveAction?.invoke() }
            .create()

    companion object {
        @JvmField
        var title: String = ""

        @JvmField
        var message: String = ""

        @JvmField
        var negativeText: String = ""

        @JvmField
        var positiveText: String = ""

        var negativeAction: (() -> Unit)? = null

        @JvmField
        var positiveAction: (() -> Unit)? = null
    }
}
