package app.puzzle

import ad.PuzzleExitInterstitialPlacement
import ad.PuzzleLivePlacement
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

/** The health dialog may offer the live reward ad once one is loaded. */
class CanShowAdCallback(private val activity: PuzzleActivity) : () -> Boolean {
    override fun invoke(): Boolean = !activity.isFinishing && PuzzleLivePlacement.isReady()
}

/** Quitting from the health dialog shows the exit interstitial when one is ready. */
class CanShowInterstitialCallback(private val activity: PuzzleActivity) : () -> Boolean {
    override fun invoke(): Boolean = PuzzleExitInterstitialPlacement.showAd(activity)
}

/** The health dialog closed: with no health left the game is over and the screen closes. */
class OnDismissCallback(private val activity: PuzzleActivity) : () -> Unit {
    override fun invoke() {
        if (activity.control.health < 1) {
            activity.saveResult()
            activity.finish()
        }
    }
}
