package app.puzzle

import ad.PuzzleLivePlacement
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import crashreport.Analytics

/** Whether the health dialog may offer the live reward ad: one is loaded. */
class CanShowAdCallback(private val activity: PuzzleActivity) : () -> Boolean {
    override fun invoke(): Boolean = !activity.isFinishing && PuzzleLivePlacement.isReady()
}

/**
 * The health dialog's positive button: asks for the live reward ad (request type 1); the dialog
 * closes.
 */
class CanShowInterstitialCallback(private val activity: PuzzleActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.handleLiveAdResult(1)
        return true
    }
}

/** Runs when the health dialog's view is made (GeneralAdDialogFragment calls it there): logs the show. */
class OnDismissCallback(private val activity: PuzzleActivity) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("puzzle_health", "show", activity.puzzleBundle())
    }
}
