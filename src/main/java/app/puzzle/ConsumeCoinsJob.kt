/*
 * Consumes the given number of coins through CoinManager with a fixed second argument.
 */
package app.puzzle

import app.coins.CoinManager

suspend fun consumeCoinsJob(coins: Int) {
    CoinManager.consumeCoins(coins, 1)
}
