/*
 * Starts a gift unlock by showing the gift placement's ad, then logs the click with the
 * wallpaper's reward coin count. When the placement is ready it calls showAd; otherwise it calls
 * show. If either call returns false, the flow goes to activity.onUnlockFailed. The analytics
 * event is logged whether or not the ad was shown.
 */
package app.wallpaper.detail

import ad.GiftWallpaperUnlockPlacement
import crashreport.Analytics
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class GiftUnlockAction(val activity: WallpaperDetailActivity) : Function1<Wallpaper, Unit> {
    
    override fun invoke(wallpaper: Wallpaper) {
        activity.coinViewModel.notifyLikeCount(258)
        
        val instance = GiftWallpaperUnlockPlacement
        val isReady = instance.isReady()
        if (isReady) {
            val success = instance.showAd(activity)
            if (success == false) {
                activity.onUnlockFailed()
            }
        } else {
            val showBanAd = instance.show(activity)
            if (showBanAd == false) {
                activity.onUnlockFailed()
            }
        }
        
        val extrasCopy = activity.detailViewModel.copyExtras()
        
        // The count is sent as text, so a reward of 30 is logged as cnt "30".
        val rewardCoinStr = wallpaper.lock.rewardCoin.toString()
        extrasCopy.putString("reason", "gift")
        extrasCopy.putString("cnt", rewardCoinStr)
        
        Analytics.logEvent("w_detail", "gift_unlock_click", extrasCopy)
    }
}
