package app.wallpaper.detail

import android.app.Application
import android.widget.Toast
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.viewmodel.ConsumableEvent

suspend fun WallpaperDetailViewModel2.unblockContent(contentId: String) {
    // Set back to false on both outcomes.
    unlockDialogState.setValue(true)

    val isUnblocked = repository.unblockContent(contentId)
    if (isUnblocked) {
        unlockDialogEvents.setValue(ConsumableEvent(false))
        isBlocked = false
        isLoadingHistory = true
        // A successful unblock clears the blocked flag before the refresh, which starts with no
        // delay.
        launchDelayedRefresh(0)
    } else {
        Toast.makeText(getApplication<Application>(), R.string.network_error, 0).show()
    }

    unlockDialogState.setValue(false)
}
