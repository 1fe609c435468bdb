package app.coins

import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import ad.AdCoinsRewardPlacement
import app.ads.AppUtils

class CoinsCenterReloadAction(private val activity: CoinsCenterActivity) : () -> Unit {
    override fun invoke() {
        // If the reward ad is not shown, reward data is reloaded and any open reward dialog
        // closed; points refresh in both cases.
        if (!AdCoinsRewardPlacement.showAd(activity, true)) {
            activity.rewardViewModel.load()
            activity.rewardDialog?.let { AppUtils.dismissDialogSafely(it) }
        }
        CoinManager.loadBalance()
    }
}
