package util

import com.tallatro.wallpaper.WallpaperApplication
import java.io.File

/** The folder [path] under the app's files dir, made if missing. */
fun createDir(path: String): File =
    File(WallpaperApplication.instance.filesDir, path).apply { mkdirs() }
