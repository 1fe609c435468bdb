/*
 * Credits the given reward coins through CoinManager.saveCoins, always with the same second
 * argument.
 */
package app.wallpaper.detail

import app.coins.CoinManager

suspend fun ReportRewardCoinCoroutine(
    rewardCoin: Int
) {
    val instance = CoinManager
    instance.saveCoins(rewardCoin, 26)
}
