package com.tallatro.wallpaper.data.model

import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

/**
 * The wallpapers the user opened, newest first (history.json). Their states carry unlocks and
 * blocks.
 */
@Keep
data class History(val wallpapers: MutableList<ItemWallpaper>) {

    /** The wallpapers the user did not block. */
    fun filterUnBlockWallpapers(): List<ItemWallpaper> = wallpapers.filter { it.state.blockType == 0 }

    companion object {
        @JvmField
        val EMPTY = History(ArrayList())
    }
}

/**
 * The wallpapers liked on this device (liked.json).
 */
@Keep
data class LikedWallpaper(val wallpapers: MutableList<ItemWallpaper>) {

    /** The wallpapers the user did not block. */
    fun filterUnBlockWallpapers(): List<ItemWallpaper> = wallpapers.filter { it.state.blockType == 0 }

    companion object {
        @JvmField
        val EMPTY = LikedWallpaper(ArrayList())
    }
}
