package wallpaper.support

import android.app.Activity
import android.content.Intent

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
    if (AndroidHelpers.isNetworkAvailableOrToast(activity)) {
        openDetail()
    }
}
