/*
 * Singleton context element keyed as the exception handler, so any scope that includes it logs its
 * uncaught failures.
 */
package wallpaper.support

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import wallpaper.util.ErrorLogger

/**
 * [CoroutineExceptionHandler] that forwards every uncaught coroutine exception to [ErrorLogger].
 */
object CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * The context argument is ignored; only the throwable is logged.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ErrorLogger.logError(exception)
    }
}
