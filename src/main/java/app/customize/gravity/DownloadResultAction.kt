/*
 * Applies a reward result for a gravity wallpaper. On success it marks the adapter item whose
 * thumbUrl equals the view model's rewardOid as unlocked. It also bumps the matching entry in
 * customizeGravitiesData and saves it through SaveGravityUnlockJob on IoCoroutineScope. It then
 * tracks a wallpaper set-as event and opens the wallpaper dialog unless this is the charge page.
 * Failure shows a network-error toast, and both paths reset the wallpaper reward flags.
 */
package app.customize.gravity

import crashreport.Analytics
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.launch
import wallpaper.support.IoCoroutineScope
import app.customize.viewmodel.SaveGravityUnlockJob
import wallpaper.support.UiHelpers

class DownloadResultAction(
    private val success: Boolean,
    private val activity: CustomizeGravityAbActivity
) : Function0<Unit> {
    override fun invoke() {
        if (success) {
            val rewardOid = activity.viewModel.rewardOid
            updateUi(rewardOid)
            updateDatabase(rewardOid)
            Analytics.trackSetAs(
                activity.viewModel.createBundle(),
                "wallpaper",
                activity.sourceType,
                activity.sourceName
            )
            if (!activity.isChargePage) {
                activity.showWallpaperDialog()
            }
        } else {
            UiHelpers.showToast(activity, R.string.network_error)
        }
        activity.viewModel.resetWallpaperRewardFlags()
    }

    private fun updateUi(rewardOid: String) {
        val gravities = activity.gravityManager.items
        for (gravity in gravities) {
            if (gravity.thumbUrl == rewardOid) {
                UnlockAllGravity(gravity)
            }
            // Clears loading on every item, not only the match, which ends the spinner that
            // GravityAdapter.selectPosition turned on.
            gravity.loading = false
        }
        activity.gravityManager.notifyDataSetChanged()
        activity.updateActionButton()
    }

    private fun updateDatabase(rewardOid: String) {
        val viewModel = activity.viewModel
        val gravitiesData = viewModel.customizeGravitiesData.value ?: return
        // Returns quietly when the data is null or no entry matches rewardOid, so only the
        // adapter's copy gets unlocked and nothing is saved.
        val current = gravitiesData.firstOrNull { it.thumbUrl == rewardOid } ?: return
        current.state.updateUnlockedBy(1)
        val job = SaveGravityUnlockJob(viewModel, current)
        IoCoroutineScope.launch { job() }
    }
}
