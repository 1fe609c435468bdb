/*
 * Completes the live wallpaper unlock once a Boolean result arrives. On true it starts
 * SetLiveWallpaperUnlockJob, may enable the live wallpaper, refreshes the action button, may show
 * the source dialog and records a set-as event tagged wallpaper. On false it shows the network
 * error toast, and the wallpaper reward flags are reset in both cases.
 */
package customize.live.actions

import crashreport.Analytics
import androidx.lifecycle.viewModelScope
import wallpaper.support.UiHelpers
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.launch
import app.customize.viewmodel.SetLiveWallpaperUnlockJob

internal class SaveWallpaperAction(
    private val result: Boolean,
    private val activity: CustomizeLiveActivity
) : () -> Unit {
    override fun invoke() {
        if (result) {
            val viewModel = activity.detailViewModel
            // launch does not wait for the job, so the steps below run while the unlock may still
            // be in progress.
            viewModel.viewModelScope.launch { SetLiveWallpaperUnlockJob(viewModel)() }
            // The charge page never shows the source dialog; other pages call
            // setLiveWallpaperEnabled only while the preview is not shown.
            var showDialog = true
            if (!activity.isChargePage()) {
                if (!activity.customizeViewModel.isVisible()) {
                    activity.setLiveWallpaperEnabled(needDialog = true, checkActivityResult = false)
                }
            } else {
                showDialog = false
            }
            activity.updateActionButton()
            // Example: on a non-charge page with the preview visible, setLiveWallpaperEnabled is
            // skipped but showDialog stays true, so the source dialog still appears.
            if (showDialog) {
                activity.showWallpaperSourceDialog()
            }
            Analytics.trackSetAs(
                activity.detailViewModel.createBundle(),
                "wallpaper",
                activity.entrySource,
                activity.sourceTitle
            )
        } else {
            UiHelpers.showToast(activity, R.string.network_error)
        }
        activity.detailViewModel.resetWallpaperRewardFlags()
    }
}
