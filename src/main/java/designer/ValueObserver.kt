package designer

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ads.AppUtils
import app.databinding.DetailScreenBinding
import app.dialog.LoadingDialog
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

/**
 * 0 watches busy: the loading dialog stays up while a follow or block request runs. 1 watches
 * followed: the follow and following buttons swap.
 */
class ValueObserver(private val activity: DesignerActivity, private val which: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        val active = value ?: false
        if (which == 0) {
            if (active) {
                val dialog = activity.adLoader ?: LoadingDialog.newDefaultInstance().also { activity.adLoader = it }
                AppUtils.showDialogSafely(dialog, activity.supportFragmentManager, "LoadingDialog")
            } else {
                activity.adLoader?.let { AppUtils.dismissDialogSafely(it) }
            }
            return
        }
        // A blocked designer shows only the unblock button.
        if (activity.viewModel.blocked) return
        val binding = activity.binding as DetailScreenBinding
        binding.followTV.isVisible = !active
        binding.followingTV.isVisible = active
    }
}
