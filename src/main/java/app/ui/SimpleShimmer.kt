package app.ui

import android.view.View

/** The loading shimmer of a list screen: shown while the first page loads, hidden once items arrive. */
object SimpleShimmer {
    fun switchExclusively(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
