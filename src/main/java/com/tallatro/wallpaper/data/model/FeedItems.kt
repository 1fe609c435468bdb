package com.tallatro.wallpaper.data.model

import com.tallatro.wallpaper.data.model.api.ApiSection
import com.tallatro.wallpaper.data.model.api.toItemWallpaper
import com.tallatro.wallpaper.data.model.api.toSectionItem
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

/**
 * Adds the next page to this list. A page that goes on with the section this list ends with
 * does not repeat its title, and wallpapers already in the list are not added again.
 */
fun MutableList<FeedItem>.append(items: List<FeedItem>) {
    val lastSection = lastOrNull { it is SectionItem } as SectionItem?
    val keys = HashSet<String>()
    forEach { keyOf(it)?.let(keys::add) }
    items.forEachIndexed { index, item ->
        if (index == 0 && item is SectionItem && lastSection != null && item.key == lastSection.key) {
            return@forEachIndexed
        }
        val key = keyOf(item)
        if (key == null || keys.add(key)) add(item)
    }
}

/**
 * Drops section titles that no wallpaper follows. Returns this list.
 */
fun MutableList<FeedItem>.trim(): MutableList<FeedItem> {
    var i = size - 1
    var followed = false
    while (i >= 0) {
        val item = this[i]
        if (item is SectionItem) {
            if (!followed) removeAt(i)
            followed = false
        } else if (item !is FeedLoadingMore) {
            followed = true
        }
        i--
    }
    return this
}

private fun keyOf(item: FeedItem): String? = when (item) {
    is Wallpaper -> item.key
    is ItemWallpaper -> item.key
    else -> null
}

/**
 * Turns the sections of a feed page into rows, a title row before each section's wallpapers,
 * with the user's own state (unlocks, likes, blocks) taken from [history]. Blocked wallpapers
 * are left out.
 */
@JvmName("generateFeedItemList")
fun generateDisposeAfterFeedItemList(sections: List<ApiSection>, history: History): List<FeedItem> =
    sections.generateDisposeAfterFeedItemList(history)

fun List<ApiSection>.generateDisposeAfterFeedItemList(history: History): List<FeedItem> {
    val stored = history.wallpapers.associateBy { it.key }
    val result = ArrayList<FeedItem>()
    for (section in this) {
        val sectionItem = section.toSectionItem()
        val rows = section.items.map { it.toItemWallpaper(sectionItem) }
            .onEach { item -> stored[item.key]?.let { item.state.copyFrom(it.state) } }
            .filter { it.state.blockType == 0 }
        if (rows.isEmpty()) continue
        if (section.title.isNotEmpty()) result.add(sectionItem)
        result.addAll(rows)
    }
    return result
}

private fun WallpaperState.copyFrom(other: WallpaperState) {
    likedState = other.likedState
    unlockedBy = other.unlockedBy
    blockType = other.blockType
    chargeState = other.chargeState
    set = other.set
    updateTime = other.updateTime
}

/**
 * Gives [wallpaper] the state stored for it in this history.
 */
fun History.updateStateFromHistory(wallpaper: Wallpaper) {
    wallpapers.firstOrNull { it.key == wallpaper.key }?.let { wallpaper.state.copyFrom(it.state) }
}

@JvmName("updateWallpaperFromHistory")
fun updateStateFromHistory(history: History, wallpaper: Wallpaper) = history.updateStateFromHistory(wallpaper)

/**
 * Gives every wallpaper row of [items] the state stored for it in [history].
 */
fun updateStateFromHistory(items: List<FeedItem>, history: History) {
    val stored = history.wallpapers.associateBy { it.key }
    items.forEach { item ->
        when (item) {
            is Wallpaper -> stored[item.key]?.let { item.state.copyFrom(it.state) }
            is ItemWallpaper -> stored[item.key]?.let { item.state.copyFrom(it.state) }
        }
    }
}

/**
 * Marks [wallpaper] liked when it is among the wallpapers liked on this device.
 */
fun Wallpaper.updateStateFromLiked(liked: LikedWallpaper) {
    if (liked.wallpapers.any { it.key == key }) state.syncLikeState(1)
}

@JvmName("updateWallpaperFromLiked")
fun updateStateFromLiked(wallpaper: Wallpaper, liked: LikedWallpaper) = wallpaper.updateStateFromLiked(liked)

/**
 * A subscriber gets mystery wallpapers unwrapped.
 */
fun updateMysteryWallpaperForSubscribe(items: List<FeedItem>) {
    items.forEach { item ->
        when (item) {
            is Wallpaper -> if (item.hasMysteryAndUnlock) item.state.updateUnlockedBy(4)
            is ItemWallpaper -> if (item.hasMysteryAndUnlock) item.state.updateUnlockedBy(4)
        }
    }
}
