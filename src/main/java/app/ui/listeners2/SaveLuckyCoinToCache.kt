package app.ui.listeners2

import app.coins.CoinManager

/**
 * 将幸运币保存到缓存中
 *
 * @param coins 幸运币数量
 */
suspend fun saveLuckyCoinToCache(coins: Int) {
    // Suspends until CoinManager saves the count; the second argument is always 23.
    CoinManager.saveCoins(coins, 23)
}
