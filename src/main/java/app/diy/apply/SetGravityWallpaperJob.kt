package app.diy.apply

import app.settings.WallpaperSettings
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper

/**
 * Work of the coroutine that [DiyApplyViewModel] launches to set a gravity wallpaper.
 */
internal fun setGravityWallpaperJob(
    wallpaper: DiyGravityWallpaper,
    viewModel: DiyApplyViewModel
) {
    val elements = wallpaper.toBoxElements()
    // Elements are stored before the event is posted, so whatever reacts to the event sees the new
    // elements.
    WallpaperSettings.elements = elements
    viewModel.videoState.value = ConsumableEvent(Unit)
}
