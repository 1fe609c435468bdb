/*
 * Suspend block that marks the user logged in, optionally unlocks the wallpaper by key, then
 * records it in the saved history.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.data.model.Wallpaper
import feed.ui.LoginState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class WallpaperUnlockCoroutine(private val shouldUnlock: Boolean, private val viewModel: WallpaperDetailViewModel2, private val wallpaper: Wallpaper) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoginState.markLoggedIn()

        if (shouldUnlock) {
            val unlockJob = scope.async { viewModel.unlockForWallpaper(wallpaper.key) }
            // Awaiting here makes the unlock finish before the history save starts, and a failed
            // unlock throws from await, so the history is not saved.
            unlockJob.await()
        }

        val saveJob = scope.async { viewModel.repository.saveWallpaperHistory(wallpaper.toItemWallpaper()) }
        saveJob.await()
    }
}
