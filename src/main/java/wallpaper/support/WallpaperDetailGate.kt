package wallpaper.support

import android.app.Activity
import android.content.Intent
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.util.ErrorLogger

/**
 * The gate every feed opens a wallpaper detail through: with a network, [openDetail] opens the
 * detail screen for [item] from [source]; without one a network-error toast shows and nothing opens.
 * [startIntent] is the callers' launcher for a ready-made detail intent.
 */
fun openWallpaperDetail(
    activity: Activity,
    source: String,
    item: Any,
    openDetail: () -> Unit,
    startIntent: (Intent) -> Unit,
) {
    if (ErrorLogger.isNetworkConnected(activity)) {
        openDetail()
    } else {
        UiHelpers.showToast(activity, R.string.network_error)
    }
}
