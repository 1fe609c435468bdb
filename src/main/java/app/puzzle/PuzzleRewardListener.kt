package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

/**
 * Runs when the puzzle's double-reward dialog is shown (CoinRewardDialog calls it there): tells the
 * dialog, through the shared view model, whether the banner occupies the bottom area.
 */
class PuzzleRewardListener(private val activity: PuzzleActivity) : () -> Unit {
    override fun invoke() {
        activity.pauseViewModel.postEnabled(activity.hasBottomAd())
    }
}
