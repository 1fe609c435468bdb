/*
 * Suspending block that asks ErrorLogger to delete crop files first, then temp files.
 */
package app.diy.resource

import kotlinx.coroutines.CoroutineScope
import wallpaper.util.ErrorLogger

internal class DiyFileCleanupCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ErrorLogger.deleteCropFiles()
        ErrorLogger.deleteTempFiles()
    }
}
