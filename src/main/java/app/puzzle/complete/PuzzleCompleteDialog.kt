/*
 * Shows the coins earned for a finished puzzle and reports when the player takes them.
 * onViewCreated reads the arguments, fills in the coin text and wires up the take button, which
 * posts its result before dismissing the dialog.
 */
package app.puzzle.complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import app.ui.BaseDialogFragment
import com.tallatro.wallpaper.data.model.args.PuzzleCompleteArgs
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * Shown when the puzzle is done: the balance with the puzzle's coins. Taking them answers
 * "get_rewards" under "puzzle_request_code"; the screen then offers the double reward.
 */
class PuzzleCompleteDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_puzzle_complete, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        val args = arguments?.getParcelable<PuzzleCompleteArgs>("arguments_args")
        // Missing arguments show 0 coins instead of failing.
        val coins = args?.coins ?: 0
        view.findViewById<AppCompatTextView>(R.id.tv_complete_coins).text =
            getString(R.string.value, coins.toString())
        view.findViewById<View>(R.id.tv_complete_rewards).setOnClickListener {
            // The result goes to the parent fragment manager, so the listener must be registered
            // there under the same request key.
            parentFragmentManager.setFragmentResult(
                "puzzle_request_code", bundleOf("puzzle_result_code" to "get_rewards")
            )
            dismissDialog()
        }
    }
}
