/*
 * Completes a gift unlock for the wallpaper shown in the detail activity. It credits any reward
 * coins in the view model's scope, marks the wallpaper unlocked and hands it to
 * launchWallpaperUpdate. It then writes the wallpaper back to wallpaperState and reports the
 * unlock as "gift". The activity's unlock UI is refreshed at the end even when no wallpaper is
 * loaded.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import kotlinx.coroutines.launch
import reporting.reportUnlock
import androidx.lifecycle.viewModelScope

class GiftRewardAction(val activity: WallpaperDetailActivity) : Function0<Unit> {
    
    override fun invoke() {
        val detailViewModel = activity.detailViewModel
        detailViewModel.isActive = true
        val wallpaper = detailViewModel.wallpaperState.value
        if (wallpaper != null) {
            val coinCount = wallpaper.lock.rewardCoin
            // Coins are saved only for a positive reward. A zero or negative rewardCoin skips the
            // credit, but the unlock itself still goes ahead.
            if (coinCount > 0) {
                detailViewModel.viewModelScope.launch {
                    ReportRewardCoinCoroutine(coinCount)
                }
            }
            
            wallpaper.state.updateUnlockedBy(4)
            detailViewModel.launchWallpaperUpdate(wallpaper)
            detailViewModel.wallpaperState.value = wallpaper
            
            reportUnlock(
                wallpaper,
                detailViewModel.source,
                "gift",
                wallpaper.lock.rewardCoin,
                null
            )
        }
        
        activity.updateUnlockState()
    }
}
