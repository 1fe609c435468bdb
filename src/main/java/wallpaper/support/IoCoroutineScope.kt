package wallpaper.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * A [CoroutineScope] bound to a shared dispatcher.
 */
object IoCoroutineScope : CoroutineScope {
    /**
     * A single shared context; every coroutine launched in this scope runs with it.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO
}
