/*
 * Handles the charge-show reward result. On success it launches SetChargeShowUnlockJob on the view
 * model's scope, refreshes the action button and tracks a charge_show set-as event with the
 * activity's source type and name. On failure it shows a network-error toast.
 */
package app.customize.gravity

import crashreport.Analytics
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.launch
import app.customize.viewmodel.SetChargeShowUnlockJob
import androidx.lifecycle.viewModelScope
import wallpaper.support.UiHelpers

class ChargeShowHandler(private val activity: CustomizeGravityAbActivity) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            val viewModel = activity.viewModel
            val job = SetChargeShowUnlockJob(viewModel)
            // The unlock is saved in a coroutine launched on viewModelScope; the button updates
            // without waiting for it.
            viewModel.viewModelScope.launch { job() }
            activity.updateActionButton()
            Analytics.trackSetAs(
                viewModel.createBundle(),
                "charge_show",
                activity.sourceType,
                activity.sourceName
            )
        } else {
            UiHelpers.showToast(activity, R.string.network_error)
        }
        // Runs after both branches, so the reward flags are cleared whether the unlock succeeded
        // or not.
        activity.viewModel.resetRewardFlags()
    }
}
