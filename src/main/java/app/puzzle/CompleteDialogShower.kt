/*
 * Does nothing unless the puzzle is completed. On completion it saves the control's coins in a
 * view-model coroutine and builds PuzzleCompleteArgs from the puzzle result and activity state. It
 * then shows a PuzzleCompleteDialog and keeps a reference to it on the activity.
 */
package app.puzzle

import app.ads.AppUtils
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.coins.CoinManager
import app.puzzle.complete.PuzzleCompleteDialog
import com.tallatro.wallpaper.data.model.args.PuzzleCompleteArgs
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import kotlinx.coroutines.launch

class CompleteDialogShower(private val activity: PuzzleActivity) : (Boolean) -> Unit {
    override fun invoke(completed: Boolean) {
        if (completed) {
            // Read before the save is launched, so the dialog receives the balance from before
            // these coins are added.
            val originCoins = CoinManager.getBalanceValue()
            val vitalityReward = activity.mPuzzleResult.reward?.vitalityReward ?: 0
            val coins = activity.control.coins
            activity.puzzleViewModel.viewModelScope.launch {
                saveCoinsJob(coins)
            }
            val size = activity.mPuzzleResult.totalPieces
            val vitality = activity.control.vitality
            val scene = activity.playMode
            val source = activity.puzzleBundle()
            val argumentsArgs = PuzzleCompleteArgs(
                size, originCoins, vitality, coins, vitalityReward, scene, source
            )
            val arguments = Bundle()
            // The dialog reads its arguments back under this exact key.
            arguments.putParcelable("arguments_args", argumentsArgs)
            val dialog = PuzzleCompleteDialog()
            dialog.arguments = arguments
            activity.completeDialog = dialog
            // Stored on activity.completeDialog first so the activity can reach it later, then
            // shown with the activity's TAG.
            AppUtils.showDialogSafely(dialog, activity.supportFragmentManager, activity.TAG)
        }
    }
}
