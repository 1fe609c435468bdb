package outputfiles

import android.net.Uri
import com.tallatro.wallpaper.WallpaperApplication
import java.io.File

/**
 * A new file uri in the DIY crop folder (which ErrorLogger.deleteCropFiles empties) for a crop
 * result.
 */
fun createOutputUri(): Uri {
    val dir = File(WallpaperApplication.instance.cacheDir, "diy_crop").apply { mkdirs() }
    return Uri.fromFile(File(dir, "crop_${System.currentTimeMillis()}.jpg"))
}
