package paths

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

/** File paths behind uris the crop screens write to. */
object UriPaths {
    /** The file path of [uri]: its path for a file uri, the "_data" column for a content uri, else null. */
    @JvmStatic
    fun resolvePath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        return when (uri.scheme) {
            null, ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> try {
                context.contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(0) else null
                }
            } catch (e: Exception) {
                null
            }
            else -> null
        }
    }
}
