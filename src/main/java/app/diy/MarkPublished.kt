/*
 * Callback that sets a wallpaper's publishState to 2 and stores the given key on it.
 */
package app.diy

import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

class MarkPublished(private val key: String) : (DiyWallpaper) -> Unit {
    override fun invoke(wallpaper: DiyWallpaper) {
        wallpaper.publishState = 2
        wallpaper.key = key
    }
}
