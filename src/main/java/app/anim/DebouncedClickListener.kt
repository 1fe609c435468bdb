package app.anim

import android.os.SystemClock
import android.view.View

/**
 * action 仅在「距上次点击不小于 debounceInterval」时才执行，间隔太短的连续点击被忽略（防抖）。
 */
internal abstract class DebouncedClickListener : View.OnClickListener {

    /** 实际要执行的动作，由子类提供。 */
    abstract val action: () -> Unit

    var debounceInterval = 200L
    var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        // lastClickTime starts at 0, so the first click normally runs the action.
        if (SystemClock.elapsedRealtime() - lastClickTime >= debounceInterval) action()
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
