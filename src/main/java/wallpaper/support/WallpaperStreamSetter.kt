package wallpaper.support

import android.app.WallpaperManager
import android.content.Context
import java.io.File
import java.io.FileInputStream

/**
 * Sets [file] as the wallpaper for [which] through the [WallpaperManager.setStream] overload
 * with `allowBackup`. Returns true on success.
 */
class WallpaperStreamSetter(
    private val context: Context,
    private val file: File,
    private val which: Int
) {

    suspend fun setWallpaper(): Boolean {
        return try {
            val manager = WallpaperManager.getInstance(context.applicationContext)
            // A null crop hint means the whole image is used. true allows backup, and [which]
            // selects the system and/or lock wallpaper flags.
            FileInputStream(file).use { manager.setStream(it, null, true, which) }
            true
        } catch (e: Exception) {
            false
        }
    }
}
