package app.helper

import android.content.Context
import android.net.Uri
import com.tallatro.videowallpaper.VideoWallpaperService

/**
 * Hands a downloaded video to the video live wallpaper: [uri] becomes the video that
 * [VideoWallpaperService] plays; the service picks it up the next time it is shown.
 */
object ToastHelper {
    /** [type] and [flags] are the caller's video type (1) and options (0); the service plays any type alike. */
    fun show(context: Context, type: Int, uri: Uri, flags: Int) {
        context.applicationContext
            .getSharedPreferences(VideoWallpaperService.PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(VideoWallpaperService.KEY_VIDEO_URI, uri.toString()).apply()
    }
}
