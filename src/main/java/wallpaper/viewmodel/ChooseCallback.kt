package wallpaper.viewmodel

import android.net.Uri
import app.ads.AppUtils
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity

/** Closes the background screen's loading dialog and opens the editor on the prepared image. */
class ChooseCallback(private val activity: DiyChoseBgActivity) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        activity.loadingDialog?.let { AppUtils.dismissDialogSafely(it) }
        activity.loadingDialog = null
        if (uri != null) {
            activity.openEditor(uri)
        }
    }
}
