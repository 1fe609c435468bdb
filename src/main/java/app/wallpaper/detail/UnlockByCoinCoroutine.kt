/*
 * Unlocks the current wallpaper with coins and reports the outcome through messageEvents. Each
 * early exit posts one message: an empty one without network, or the failure string when no
 * wallpaper is loaded or checkWallpaperUnlocked returns false. On success it posts an empty
 * message and marks the wallpaper's state. It then hands WallpaperUnlockCoroutine to
 * AdUtils.launchJob on the main scope, stores the wallpaper, fires a retry event, reports the
 * unlock with its coin cost and balance, and sets isActive.
 */
package app.wallpaper.detail

import app.coins.CoinManager
import crashreport.Analytics
import app.ads.AdUtils
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.viewmodel.ConsumableEvent
import reporting.reportUnlock
import wallpaper.support.AndroidHelpers

suspend fun WallpaperDetailViewModel2.unlockByCoin() {
    if (!AndroidHelpers.isNetworkAvailable(this)) {
        messageEvents.setValue(ConsumableEvent(""))
        return
    }

    val targetWallpaper = wallpaper.value
    if (targetWallpaper == null) {
        val text = AndroidHelpers.loadStringFromResource(this, R.string.mystery_unlock_filed)
        messageEvents.setValue(ConsumableEvent(text))
        return
    }

    if (!checkWallpaperUnlocked(targetWallpaper)) {
        val text = AndroidHelpers.loadStringFromResource(this, R.string.mystery_unlock_filed)
        messageEvents.setValue(ConsumableEvent(text))
        return
    }

    messageEvents.setValue(ConsumableEvent(""))

    val wallpaperState = targetWallpaper.state
    wallpaperState.updateUnlockedBy(2)

    AdUtils.launchJob(AdUtils.mainScope(), block = WallpaperUnlockCoroutine(false, this@unlockByCoin, targetWallpaper))

    setWallpaper(targetWallpaper)
    retryEvents.setValue(ConsumableEvent(Unit))

    val sourceValue = source
    val coinCount = targetWallpaper.lock.coinCount
    val instance = CoinManager
    // The balance is the current CoinManager value passed through Analytics.putBalance with null
    // as the second argument.
    val balance = Analytics.putBalance(instance.getBalanceValue(), null)
    
    reportUnlock(targetWallpaper, sourceValue, "coin", coinCount, balance)
    
    isActive = true
}
