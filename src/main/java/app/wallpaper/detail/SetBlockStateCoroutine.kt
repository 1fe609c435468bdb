/*
 * Suspend block that saves a block type against the key of the view model's current wallpaper.
 */
package app.wallpaper.detail

import feed.ui.LoginState
import kotlinx.coroutines.CoroutineScope

class SetBlockStateCoroutine(private val viewModel: WallpaperDetailViewModel2, private val blockType: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no wallpaper loaded, nothing runs, not even the login mark.
        val wallpaper = viewModel.wallpaperState.value ?: return
        val key = wallpaper.key

        LoginState.markLoggedIn()

        viewModel.repository.setSavedWallpaperByBlockType(key, blockType)
    }
}
