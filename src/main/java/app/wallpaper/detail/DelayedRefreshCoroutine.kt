package app.wallpaper.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits [delayMs] and loads the shown wallpaper again, so its state follows the server.
 */
class DelayedRefreshCoroutine(
    private val viewModel: WallpaperDetailViewModel2,
    private val delayMs: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (delayMs > 0) delay(delayMs.toLong())
        val key = viewModel.wallpaper.value?.key ?: return
        viewModel.fetchWallpaper(key)
    }
}
