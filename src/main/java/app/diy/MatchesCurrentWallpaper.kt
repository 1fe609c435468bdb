/*
 * Predicate testing a wallpaper with == against the view model's current wallpaper, read at each
 * call.
 */
package app.diy

import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

class MatchesCurrentWallpaper(private val viewModel: DiyUploadViewModel) : (DiyWallpaper) -> Boolean {
    override fun invoke(wallpaper: DiyWallpaper): Boolean {
        return wallpaper == viewModel.wallpaper
    }
}
