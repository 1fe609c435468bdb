package wallpaper.util

import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository

/** The one repository of the app: built by the first screen or job that needs it, dropped by MainActivity.onDestroy. */
object RepositoryHolder {
    @Volatile
    @JvmField
    var repository: DefaultWallpapersRepository? = null
}
