package wallpaper.support

import android.app.Activity
import android.content.Intent
import app.ads.withSource
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.util.ErrorLogger

/**
 * The gate every feed opens a wallpaper detail through: with a network, [openDetail] opens the
 * detail screen for [item] from [source]; without one a network-error toast shows and nothing opens.
 * [startIntent] is the callers' launcher for a ready-made intent: a loaded gravity or live
 * wallpaper (the detail's own, when it is set) goes on to its customize screen through it.
 */
fun openWallpaperDetail(
    activity: Activity,
    source: String,
    item: Any,
    openDetail: () -> Unit,
    startIntent: (Intent) -> Unit,
) {
    if (ErrorLogger.isNetworkConnected(activity)) {
        val customize = customizeIntent(activity, source, item)
        if (customize != null) startIntent(customize) else openDetail()
    } else {
        UiHelpers.showToast(activity, R.string.network_error)
    }
}

/** The customize screen of a loaded gravity (CustomizeGravityAbActivity) or live wallpaper (CustomizeLiveActivity). */
private fun customizeIntent(activity: Activity, source: String, item: Any): Intent? {
    val screen = when (item) {
        is GravityWallpaper -> CustomizeGravityAbActivity::class.java
        is ParallaxWallpaper, is VideoWallpaper, is AnimWallpaper -> CustomizeLiveActivity::class.java
        else -> return null
    }
    val wallpaper = item as Wallpaper
    return Intent(activity, screen).withSource(source)
        .putExtra("wallpaper_key", wallpaper.key)
        .putExtra("wallpaper_thumb_url", wallpaper.thumbUrl)
}
