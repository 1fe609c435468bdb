package app.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallpaper.util.ErrorLogger
import java.io.File
import java.io.FileOutputStream

/**
 * Writes bitmaps to files and turns picked content uris into local file paths.
 */
object BitmapSaver {

    val videoExtensions: HashSet<String> = hashSetOf("mp4", "MP4", "3gp", "3GP", "webm", "WEBM", "mkv", "MKV")

    /**
     * Saves the bitmap as JPEG (PNG when the file name ends with .png); false when writing fails.
     */
    @JvmStatic
    fun save(bitmap: Bitmap, file: File, quality: Int): Boolean = try {
        val format = if (file.name.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
    } catch (e: Exception) {
        ErrorLogger.logError(e)
        false
    }

    /**
     * The path of a picked image: the media store's file when it has one, else a copy in the DIY
     * temp folder.
     */
    suspend fun saveBitmap(context: Context, uri: Uri, projection: Array<String>): String =
        withContext(Dispatchers.IO) {
            queryPath(context, uri, projection) ?: copy(context, uri, ErrorLogger.createFile("pick").parentFile!!, "jpg")
        }

    /**
     * The path of a picked file: the media store's file when it has one, else a copy in dir.
     */
    suspend fun getPathFromUri(context: Context, uri: Uri, dir: File): String =
        withContext(Dispatchers.IO) {
            queryPath(context, uri, arrayOf("_data")) ?: copy(context, uri, dir, "mp4")
        }

    private fun queryPath(context: Context, uri: Uri, projection: Array<String>): String? {
        if (uri.scheme == "file") return uri.path
        return try {
            context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }?.takeIf { File(it).canRead() }
        } catch (e: Exception) {
            null
        }
    }

    private fun copy(context: Context, uri: Uri, dir: File, defaultExt: String): String {
        val ext = context.contentResolver.getType(uri)
            ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: defaultExt
        dir.mkdirs()
        val file = File(dir, "pick_${System.currentTimeMillis()}.$ext")
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { input.copyTo(it) }
        }
        return file.absolutePath
    }
}
