package app.zip

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.zip.ZipInputStream

/**
 * The content zips the app downloads (animated wallpapers, charging shows), each unpacked once
 * into its own folder under files/zip, named after the zip.
 */
object ZipFiles {

    /** The unpacked folder of a zip, or a null [file] when it is not there. */
    class Result(val file: File?)

    private val client by lazy { OkHttpClient() }

    private fun folderOf(context: Context, url: String): File {
        val name = url.substringAfterLast('/').substringBefore('?').removeSuffix(".zip")
        return File(File(context.filesDir, "zip"), name.ifEmpty { url.hashCode().toString() })
    }

    /** The folder of [url] if it has been unpacked before. */
    fun find(context: Context, url: String?): Result {
        if (url.isNullOrEmpty()) return Result(null)
        val folder = folderOf(context, url)
        return Result(folder.takeIf { it.isDirectory && !it.list().isNullOrEmpty() })
    }

    /** The folder of [url], downloading and unpacking the zip first when needed. Blocks. */
    fun extract(context: Context, url: String?): Result {
        val found = find(context, url)
        if (found.file != null || url.isNullOrEmpty()) return found
        val folder = folderOf(context, url)
        val temp = File(folder.parentFile, folder.name + ".part")
        return try {
            temp.deleteRecursively()
            temp.mkdirs()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return Result(null)
                ZipInputStream(body.byteStream()).use { zip ->
                    val root = temp.canonicalPath + File.separator
                    var entry = zip.nextEntry
                    while (entry != null) {
                        val out = File(temp, entry.name)
                        // An entry may not leave the folder.
                        if (!out.canonicalPath.startsWith(root)) return Result(null)
                        if (entry.isDirectory) {
                            out.mkdirs()
                        } else {
                            out.parentFile?.mkdirs()
                            out.outputStream().use { zip.copyTo(it) }
                        }
                        entry = zip.nextEntry
                    }
                }
            }
            folder.deleteRecursively()
            if (temp.renameTo(folder)) Result(folder) else Result(null)
        } catch (e: Exception) {
            e.printStackTrace()
            Result(null)
        } finally {
            temp.deleteRecursively()
        }
    }
}
