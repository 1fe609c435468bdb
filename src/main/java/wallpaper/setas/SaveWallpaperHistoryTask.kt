/*
 * Converts the wallpaper to its item form and saves it as history through the view model's
 * repository.
 */
package wallpaper.setas

import com.tallatro.wallpaper.data.model.Wallpaper

internal class SaveWallpaperHistoryTask(
    private val viewModel: WallpaperSetAsViewModel,
    private val wallpaper: Wallpaper
) {

    suspend operator fun invoke() {
        viewModel.repository.saveWallpaperHistory(wallpaper.toItemWallpaper())
    }
}
