package wallpaper.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A [CoroutineScope] bound to a shared dispatcher.
 */
object IoCoroutineScope : CoroutineScope {
    /**
     * A single shared context; every coroutine launched in this scope runs with it.
     */
    override val coroutineContext: CoroutineContext = dj.k0_2.c
}
