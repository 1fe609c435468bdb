/*
 * Starts setting a DIY video as a live wallpaper. It parses videoUrl, loads a thumbnail value on
 * the Default dispatcher, hands both to LiveWallpaperHelper, and reports the result into the given
 * DiyApplyViewModel.
 */
package app.diy.apply

import android.content.Context
import androidx.core.net.toUri
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livewallpaper.LiveWallpaperHelper
import video.VideoThumbnailLoader
import wallpaper.setas.SetAsResult
import wallpaper.util.ErrorLogger

suspend fun setVideoWallpaper(
    context: Context,
    wallpaper: DiyVideoWallpaper,
    viewModel: DiyApplyViewModel
) {
    try {
        val applicationContext = context.applicationContext
        val videoUrl = wallpaper.videoUrl
        val uri = videoUrl?.toUri()
        // A null videoUrl fails with a toast before anything is loaded.
        if (uri == null) {
            viewModel.setWallpaperState.value = ConsumableEvent(
                SetAsResult(
                    success = false,
                    showToast = true
                )
            )
            return
        }
        val videoValue = withContext(Dispatchers.Default) {
            VideoThumbnailLoader(applicationContext, uri).execute()
        }
        LiveWallpaperHelper.startSetVideoWallpaper(applicationContext, 2, uri, videoValue)
        // Success is signalled on wallpaperState, not setWallpaperState, and only after the helper
        // call returns.
        viewModel.wallpaperState.value = ConsumableEvent(Unit)
    } catch (e: Exception) {
        // Any exception fails without a toast and is logged.
        viewModel.setWallpaperState.value = ConsumableEvent(
            SetAsResult(
                success = false,
                showToast = false
            )
        )
        ErrorLogger.logError(e)
    }
}
