package detail

import androidx.lifecycle.Observer
import app.ads.AppUtils
import app.dialog.LoadingDialog
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * 0 watches coinProcessing: once it ends the buttons are recomputed, as onResume does. 1 watches
 * unlockDialog: the loading dialog stays up while a block or unblock request runs.
 */
class DetailStateObserver(private val activity: WallpaperDetailActivity, private val which: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        val active = value ?: false
        if (which == 0) {
            if (!active) {
                activity.updateSubscribeButton()
                activity.updateActionButtons()
            }
            return
        }
        if (active) {
            val dialog = activity.loadingHelper ?: LoadingDialog.newDefaultInstance().also { activity.loadingHelper = it }
            AppUtils.showDialogSafely(dialog, activity.supportFragmentManager, "LoadingDialog")
        } else {
            activity.loadingHelper?.let { AppUtils.dismissDialogSafely(it) }
        }
    }
}
