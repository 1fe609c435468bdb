package app.anim

import android.os.SystemClock
import android.view.View

/**
 * action 仅在「距上次点击小于 debounceInterval」时才执行，即两次点击间隔足够短（双击）才触发。
 */
internal abstract class DebouncedClickListener : View.OnClickListener {

    /** 实际要执行的动作，由子类提供。 */
    abstract val action: () -> Unit

    var debounceInterval = 200L
    var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        // lastClickTime starts at 0, so the first click normally only records its time.
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceInterval) action()
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
