package app.wallpaper.detail

import android.widget.Toast
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.viewmodel.ConsumableEvent

suspend fun WallpaperDetailViewModel.unblockContent(contentId: String) {
    // Set back to false on both outcomes.
    unlockDialogState.setValue(true)

    val isUnblocked = repository.unblockContent(contentId)
    if (isUnblocked) {
        coinsCheckoutEvents.setValue(ConsumableEvent(false))
        isFetching = false
        isLoadingHistory = true
        // A successful unblock resets the fetch flags before the refresh, which starts with no
        // delay.
        launchDelayedRefresh(0)
    } else {
        Toast.makeText(context, R.string.network_error, 0).show()
    }

    unlockDialogState.setValue(false)
}
