/*
 * Restarts the scanner's animator after each run ends, delayed by its interval, and counts
 * finished runs in frameIndex until that count passes repeatCount.
 */
package ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tallatro.wallpaper.ui.views.ScannerView

class ScannerAnimatorListener(private val scanner: ScannerView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The check uses the count before the increment below: with repeatCount 2, restarts happen
        // at frameIndex 0, 1 and 2 and stop at 3; a null animator still gets counted.
        if (scanner.frameIndex <= scanner.repeatCount) {
            scanner.animator?.apply {
                startDelay = scanner.interval.toLong()
                start()
            }
        }
        scanner.frameIndex++
    }
}
