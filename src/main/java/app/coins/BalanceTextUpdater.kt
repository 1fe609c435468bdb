/*
 * Wraps the coins layout as a callback that sets its balance text.
 */
package app.coins

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout

class BalanceTextUpdater(private val binding: CoinsViewLayout) : (String) -> Unit {

    override fun invoke(coinCount: String) {
        binding.setBalanceText(coinCount)
    }
}
