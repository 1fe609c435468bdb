package app.ui

import android.view.View

/** The empty-list placeholder of a list screen. */
object SimplePlaceholder {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
