/*
 * Reacts to the Boolean outcome of a charge-show unlock for CustomizeLiveActivity. On true it
 * starts SetChargeShowUnlockJob, refreshes the action button and records a set-as event tagged
 * charge_show. On false it shows the network error toast, and the reward flags are reset in both
 * cases.
 */
package customize.live.actions

import crashreport.Analytics
import androidx.lifecycle.viewModelScope
import wallpaper.support.UiHelpers
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.launch
import app.customize.viewmodel.SetChargeShowUnlockJob

internal class ChargeShowHandler(
    private val activity: CustomizeLiveActivity
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            val viewModel = activity.detailViewModel
            // launch returns without waiting, so updateActionButton below can run before the
            // unlock job has finished.
            viewModel.viewModelScope.launch { SetChargeShowUnlockJob(viewModel)() }
            activity.updateActionButton()
            Analytics.trackSetAs(
                activity.detailViewModel.createBundle(),
                "charge_show",
                activity.entrySource,
                activity.sourceTitle
            )
        } else {
            UiHelpers.showToast(activity, R.string.network_error)
        }
        activity.detailViewModel.resetRewardFlags()
    }
}
