/*
 * A mutation that sets a DIY wallpaper's publishState to 3 when passed to an update.
 */
package app.diy.detail

import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

object PublishStateSetter : (DiyWallpaper) -> Unit {
    override fun invoke(wallpaper: DiyWallpaper) {
        wallpaper.publishState = 3
    }
}
