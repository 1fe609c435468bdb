/*
 * Handles the unlock click on the detail screen. With no wallpaper, or a reward of zero or less,
 * it grants the gift unlock at once through GiftRewardAction. Otherwise it runs
 * UnlockWithRewardCoroutine in the activity's lifecycle scope, passing the reward and that action.
 */
package app.wallpaper.detail

import androidx.lifecycle.lifecycleScope
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import kotlinx.coroutines.launch

class UnlockClickAction(val activity: WallpaperDetailActivity) : Function1<Unit, Unit> {
    
    override fun invoke(unit: Unit) {
        val giftAction = GiftRewardAction(activity)
        val detailViewModel = activity.detailViewModel
        val wallpaper = detailViewModel.wallpaper.value
        // A missing wallpaper or lock counts as a reward of 0, so a null wallpaper takes the
        // immediate path.
        val rewardCoin = wallpaper?.lock?.rewardCoin ?: 0
        
        if (rewardCoin <= 0) {
            giftAction.invoke()
        } else {
            val lifecycleScope = activity.lifecycleScope
            lifecycleScope.launch {
                UnlockWithRewardCoroutine(activity, rewardCoin, giftAction)
            }
        }
    }
}
