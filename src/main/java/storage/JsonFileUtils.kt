package storage

import android.util.Log
import com.google.gson.Gson
import java.io.File

object JsonFileUtils {

    /**
     * [file] parsed as [type], or null when it is missing, empty or unreadable; a parse failure is
     * logged when [logErrors] is set.
     */
    fun <T> read(gson: Gson, file: File, type: Class<T>, logErrors: Boolean): T? {
        if (!file.isFile) return null
        return try {
            gson.fromJson(file.readText(), type)
        } catch (e: Exception) {
            if (logErrors) Log.e("JsonFileUtils", "cannot read ${file.name}", e)
            null
        }
    }
}
