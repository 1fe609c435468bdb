package app.diy.detail

import java.io.File
import kotlinx.coroutines.CoroutineScope

class DeleteFolderSuspendLambda(
    private val path: String?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Removes the folder with its contents. Null or empty paths are skipped, and errors are only
     * printed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (path.isNullOrEmpty()) {
            return
        }

        try {
            val file = File(com.facebook.appevents.k_2.x(path))
            file.deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
