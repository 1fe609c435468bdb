package app.wallpaper.detail

import android.os.Bundle
import app.ads.startCoinsCenterActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Marks the activity and opens the coins center for an unlock with the given extras.
 */
class UnlockEventHandler(
    private val activity: WallpaperDetailActivity,
) : Function1<Bundle?, Unit> {
    /**
     * needReload is set before the coins center starts, so the flag is already set when the
     * activity resumes.
     */
    override fun invoke(args: Bundle?) {
        activity.needReload = true
        startCoinsCenterActivity(activity, "unlock", args, true)
    }
}
