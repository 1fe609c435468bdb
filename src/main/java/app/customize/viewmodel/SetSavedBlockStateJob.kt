/*
 * Saves the shown wallpaper's key under the given block type after marking the login state, and
 * does nothing while no wallpaper is loaded.
 */
package app.customize.viewmodel

import feed.ui.LoginState

class SetSavedBlockStateJob(private val viewModel: CustomizeViewModel, private val blockType: Int) {
    suspend operator fun invoke() {
        val wallpaper = viewModel.wallpaperLiveData.value ?: return
        val key = wallpaper.key
        LoginState.markLoggedIn()
        viewModel.wallpapersRepository.setSavedWallpaperByBlockType(key, blockType)
    }
}
