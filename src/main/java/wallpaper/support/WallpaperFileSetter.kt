/*
 * Writes a file's bytes to the system wallpaper through a stream and turns any exception into
 * false.
 */
package wallpaper.support

import android.app.WallpaperManager
import android.content.Context
import java.io.File
import java.io.FileInputStream

/**
 * Sets [file] as the wallpaper through [WallpaperManager.setStream]. Returns true on success.
 */
class WallpaperFileSetter(
    private val context: Context,
    private val file: File
) {

    suspend fun setWallpaper(): Boolean {
        return try {
            val stream = FileInputStream(file)
            // use closes the stream even when setStream throws.
            stream.use { WallpaperManager.getInstance(context.applicationContext).setStream(it) }
            true
        } catch (e: Exception) {
            false
        }
    }
}
