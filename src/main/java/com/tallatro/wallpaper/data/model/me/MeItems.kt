package com.tallatro.wallpaper.data.model.me

import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Multiple

/**
 * The "add" tile that ends a group of the Me tab; [groupType] names the group ("Diy",
 * "Publish", "Liked", "History").
 */
data class MeChildAdded(val groupType: String) : FeedItem

/**
 * One group of the Me tab: its wallpapers and, last, its add tile.
 */
data class MeWallpaperGroup(
    val groupType: String,
    val groupName: String,
    val wallpapers: List<FeedItem>?,
) : Multiple {
    override val viewType: Int get() = 2

    /** How many real wallpapers the group shows (the add tile not counted). */
    fun isRealityCount(): Int = wallpapers?.count { it !is MeChildAdded } ?: 0
}

/**
 * The user header row of the Me tab.
 */
class MyWallpaperInfo : Multiple {
    override val viewType: Int get() = 1

    override fun equals(other: Any?): Boolean = other is MyWallpaperInfo

    override fun hashCode(): Int = 1
}
