/*
 * Declares start, stop and observe for presenters that also act as lifecycle observers.
 */
package presenter.lifecycle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface Presenter : LifecycleObserver {
    fun start()
    fun stop()
    fun observe(lifecycleOwner: LifecycleOwner)
}
