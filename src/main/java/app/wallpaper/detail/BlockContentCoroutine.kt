package app.wallpaper.detail

import android.app.Application
import android.widget.Toast
import app.ads.AdUtils
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.viewmodel.ConsumableEvent

/**
 * The counterpart of unblockContent: the loading state brackets the request; on success the
 * wallpaper is marked blocked here and in the saved history (block type 1).
 */
suspend fun WallpaperDetailViewModel2.blockContent(contentId: String) {
    unlockDialogState.setValue(true)

    if (repository.blockContent(contentId)) {
        unlockDialogEvents.setValue(ConsumableEvent(true))
        isBlocked = true
        isLoadingHistory = true
        AdUtils.launchJob(AdUtils.mainScope(), block = SetBlockStateCoroutine(this, 1))
    } else {
        Toast.makeText(getApplication<Application>(), R.string.network_error, 0).show()
    }

    unlockDialogState.setValue(false)
}
