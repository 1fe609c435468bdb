/*
 * Module-internal callback that receives a MotionEvent.
 */
package popup

import android.view.MotionEvent

internal interface TouchListener {
    fun onTouch(event: MotionEvent)
}
