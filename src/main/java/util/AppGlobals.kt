package util

import android.view.View
import kotlinx.coroutines.Job

/** Main-screen state that MainActivity drops when it is destroyed. */
object AppGlobals {
    @JvmField
    var callback: Runnable? = null

    @JvmField
    var refreshJob: Job? = null

    /** Shows the toolbar's coin entry (ToolBarLayout hides it for remove-ads buyers). */
    @JvmStatic
    fun updateCoinEntry(view: View) {
        view.visibility = View.VISIBLE
    }
}
