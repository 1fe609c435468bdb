/*
 * Observes a loading flag and keeps the activity's publishDialog field in step with it. true
 * creates and shows a single loading dialog, while false or null dismisses and clears it.
 */
package app.diy.detail

import androidx.lifecycle.Observer
import app.ads.AppUtils
import app.dialog.LoadingDialog
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/** Shows the DIY detail's loading dialog while the wallpaper is being fetched, and closes it after. */
class DiyDetailStateObserver(private val activity: DiyDetailActivity) : Observer<Boolean> {
    override fun onChanged(loading: Boolean?) {
        if (loading == true) {
            // A repeated true while a dialog is already up does nothing, so at most one loading
            // dialog is tracked at a time.
            if (activity.publishDialog == null) {
                LoadingDialog.newInstance(activity.getString(R.string.loading)).also {
                    activity.publishDialog = it
                    AppUtils.showDialogSafely(it, activity.supportFragmentManager, activity.TAG)
                }
            }
        } else {
            activity.publishDialog?.let { AppUtils.dismissDialogSafely(it) }
            // The field is cleared even when no dialog was up, so the next true creates a fresh
            // dialog.
            activity.publishDialog = null
        }
    }
}
