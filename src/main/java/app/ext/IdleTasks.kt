package app.ext

import android.os.Looper

/** Runs [action] once on the main thread the next time its message queue is idle. */
fun runOnIdle(action: () -> Unit) {
    Looper.getMainLooper().queue.addIdleHandler {
        action()
        false
    }
}
