/*
 * Pushes a progress value into the puzzle screen's progress view.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity

class ProgressUpdater(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        activity.binding.puzzleProgress.setProgress(progress)
    }
}
