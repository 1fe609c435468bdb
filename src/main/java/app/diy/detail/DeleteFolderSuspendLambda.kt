/*
 * Deletes a directory and everything under it, after mapping the path through toFilePath, as a
 * coroutine block.
 */
package app.diy.detail

import app.diy2.toFilePath
import java.io.File
import kotlinx.coroutines.CoroutineScope

class DeleteFolderSuspendLambda(
    private val path: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null or empty paths do nothing.
        if (path.isNullOrEmpty()) {
            return
        }

        try {
            val file = File(path.toFilePath())
            // The Boolean result of deleteRecursively is ignored.
            file.deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
