package listeners

import android.view.View

/** Takes the puzzle progress bar's clicks, so they don't reach the board under it. */
object ProgressClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
