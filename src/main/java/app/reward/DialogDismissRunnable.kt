/*
 * Dismisses the reward dialog through AppUtils, and does nothing once the dialog is no longer
 * added.
 */
package app.reward

import app.ads.AppUtils

class DialogDismissRunnable(private val dialog: NewUserRewardDialogFragment) :
    Runnable {
    override fun run() {
        if (!dialog.isAdded) return
        AppUtils.dismissDialogSafely(dialog)
    }
}
