package zip

import wallpaper.util.ErrorLogger
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs a DIY wallpaper's folder for upload.
 */
object ZipHelper {

    /**
     * Zips every file under the folder, named by its path inside the folder; false when the folder
     * is missing or writing fails.
     */
    @JvmStatic
    fun zipFolder(folderPath: String, destPath: String): Boolean {
        val folder = File(folderPath)
        if (!folder.isDirectory) return false
        return try {
            val dest = File(destPath)
            dest.parentFile?.mkdirs()
            ZipOutputStream(FileOutputStream(dest)).use { out ->
                folder.walkTopDown().filter { it.isFile && it != dest }.forEach { file ->
                    out.putNextEntry(ZipEntry(file.relativeTo(folder).invariantSeparatorsPath))
                    file.inputStream().use { it.copyTo(out) }
                    out.closeEntry()
                }
            }
            true
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }
}
