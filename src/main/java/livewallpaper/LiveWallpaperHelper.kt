package livewallpaper

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.tallatro.videowallpaper.VideoWallpaperService

/**
 * Hands a video to the video live wallpaper.
 */
object LiveWallpaperHelper {

    /**
     * Stores the video the wallpaper service plays (type 2 is the video type); the service picks it
     * up the next time it becomes visible.
     */
    @JvmStatic
    fun startSetVideoWallpaper(context: Context, type: Int, uri: Uri, thumbnail: Bitmap?) {
        context.getSharedPreferences(VideoWallpaperService.PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(VideoWallpaperService.KEY_VIDEO_URI, uri.toString())
            .apply()
    }
}
