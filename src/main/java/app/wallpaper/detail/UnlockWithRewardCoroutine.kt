package app.wallpaper.detail

import androidx.lifecycle.lifecycleScope
import app.coins.CoinManager
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The gift wallpaper's reward coins: the coin entry counts up from the balance by rewardCoin, then
 * hides, and only then does onDone (GiftRewardAction) save the coins and unlock.
 */
suspend fun UnlockWithRewardCoroutine(activity: WallpaperDetailActivity, rewardCoin: Int, onDone: () -> Unit) {
    activity.showLuckyAction()
    val coinsView = activity.binding.coinsEntryLayout
    val balance = CoinManager.getBalanceValue()
    coinsView.setBalanceText(balance.toString())
    suspendCancellableCoroutine<Unit> { continuation ->
        coinsView.startAnimeBalance(activity.lifecycleScope, balance, rewardCoin, 300L) {
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
    activity.hideLuckyAction()
    onDone()
}
