package util

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click, ignoring clicks that come within 500 ms of the last one taken. */
fun View.setOnSingleClickListener(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500L) {
            lastClick = now
            action()
        }
    }
}
