package wallpaper.util

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.util.Log
import com.tallatro.wallpaper.WallpaperApplication
import java.io.File

/** Error logging, device checks and the DIY working files. */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.message ?: throwable.javaClass.name, throwable)
    }

    @JvmStatic
    fun isLowEndDevice(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.isLowRamDevice
    }

    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    private fun dir(parent: File, name: String): File = File(parent, name).apply { mkdirs() }

    private val tempDir: File get() = dir(WallpaperApplication.instance.cacheDir, "diy_temp")

    private val cropDir: File get() = dir(WallpaperApplication.instance.cacheDir, "diy_crop")

    private val uploadDir: File get() = dir(WallpaperApplication.instance.cacheDir, "diy_upload")

    /** A new, not yet written image file in the DIY temp folder, named [prefix] + time. */
    @JvmStatic
    fun createFile(prefix: String): File = File(tempDir, "$prefix${System.currentTimeMillis()}.jpg")

    /** A new empty folder under filesDir/diy/[type] for one DIY wallpaper's files. */
    @JvmStatic
    fun createDirectory(type: Int): File {
        val parent = dir(File(WallpaperApplication.instance.filesDir, "diy"), type.toString())
        return dir(parent, System.currentTimeMillis().toString())
    }

    /** The zip a DIY wallpaper of [type] is packed into before it is uploaded. */
    @JvmStatic
    fun getDestFile(type: Int): File = File(uploadDir, "diy_$type.zip")

    /** Deletes the zips left from uploads. */
    @JvmStatic
    fun logCleanup() {
        uploadDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    @JvmStatic
    fun deleteCropFiles() {
        cropDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    @JvmStatic
    fun deleteTempFiles() {
        tempDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
