package app.ext

import androidx.fragment.app.Fragment
import wallpaper.util.ErrorLogger

/**
 * Runs block while the fragment still has its view; a failure is logged, not thrown.
 */
fun Fragment.safeRun(block: () -> Unit) {
    if (!isAdded || view == null) return
    try {
        block()
    } catch (e: Exception) {
        ErrorLogger.logError(e)
    }
}
