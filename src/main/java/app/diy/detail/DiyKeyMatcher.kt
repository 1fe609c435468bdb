/*
 * A predicate that matches a DIY wallpaper whose key equals the given key.
 */
package app.diy.detail

import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

class DiyKeyMatcher(val key: String) : (DiyWallpaper) -> Boolean {
    override fun invoke(wallpaper: DiyWallpaper): Boolean {
        return wallpaper.key == key
    }
}
