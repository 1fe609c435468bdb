/*
 * Shows a coin count as plain text in the puzzle screen's coin counter view.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class CoinTextUpdater(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(coins: Int) {
        activity.binding.coinsCount.text = coins.toString()
    }
}
