/*
 * Deletes a single file, after mapping the path through toFilePath, as a coroutine block; null or
 * empty paths are skipped and errors only print a stack trace.
 */
package app.diy.detail

import app.diy2.toFilePath
import java.io.File
import kotlinx.coroutines.CoroutineScope

class DeleteFileSuspendLambda(
    private val path: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (path.isNullOrEmpty()) {
            return
        }

        try {
            File(path.toFilePath()).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
