package wp

import android.app.Activity
import android.app.WallpaperManager

/** The system wallpaper as this app last set it. */
object WpManager {
    /** Drops the system's cached copy of the wallpaper, so later reads show the one just set. */
    fun validateWp(activity: Activity) {
        WallpaperManager.getInstance(activity).forgetLoadedWallpaper()
    }
}
