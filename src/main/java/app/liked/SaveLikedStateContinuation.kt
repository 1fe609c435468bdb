/*
 * Toggles a wallpaper's like, where state is the current liked flag. A liked wallpaper is deleted
 * locally and, for a logged-in user, disliked remotely. An unliked one is saved and liked.
 */
package app.liked

import session.UserSession
import com.tallatro.wallpaper.data.model.Wallpaper

internal suspend fun WallpaperLikedViewModel.saveLikedState(
    state: Boolean,
    wallpaper: Wallpaper
) {
    if (state) {
        wallpapersRepository.deleteLocalLikedWallpaper(wallpaper.key)
    } else {
        wallpapersRepository.saveLocalLikedWallpaper(wallpaper.toItemWallpaper())
    }
    // Guests only get the local change.
    if (UserSession.isLoggedIn()) {
        val itemWallpaper = wallpaper.key
        if (state) {
            wallpapersRepository.disLikedWallpaper(itemWallpaper)
        } else {
            wallpapersRepository.likedWallpaper(itemWallpaper)
        }
    }
}
