package storage

import com.tallatro.wallpaper.WallpaperApplication
import java.io.File

/** Folders of the DIY maker's own files. */
object DiyStorage {
    /** Where picked videos are copied before they become DIY video wallpapers (filesDir/diy/video). */
    val videoDir: File
        get() = File(WallpaperApplication.instance.filesDir, "diy/video").apply { mkdirs() }
}
