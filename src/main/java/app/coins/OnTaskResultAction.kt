package app.coins

import app.ads.AppUtils
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

class OnTaskResultAction(private val activity: CoinsCenterActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            // A positive reward is doubled, otherwise 0; e.g. rewardCoin 15 gives 30, and -5
            // gives 0.
            val rewardCoins = activity.rewardViewModel.rewardCoin
                .takeIf { it > 0 }
                ?.let { it * 2 }
                ?: 0
            activity.viewModel.apply {
                setRewardCoins(rewardCoins, 22)
                refreshCoins(rewardCoins)
            }
        } else {
            UiHelpers.showToast(activity, R.string.network_error)
        }
        // These steps run after both success and failure.
        activity.rewardViewModel.load()
        CoinManager.loadBalance()
        activity.rewardDialog?.let { AppUtils.dismissDialogSafely(it) }
    }
}
