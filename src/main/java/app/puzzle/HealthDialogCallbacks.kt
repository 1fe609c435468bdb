package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import crashreport.Analytics

/** The health dialog's negative button (Quit): leaves the unsolved puzzle with its result. */
class CanShowAdCallback(private val activity: PuzzleActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.saveResult()
        activity.finish()
        return true
    }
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
