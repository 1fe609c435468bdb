/*
 * Saves the given coins through CoinManager with a fixed second argument.
 */
package app.puzzle

import app.coins.CoinManager

suspend fun saveCoinsJob(coins: Int) {
    CoinManager.saveCoins(coins, 25)
}
