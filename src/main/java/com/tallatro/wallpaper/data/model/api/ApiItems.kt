/*
 * Converts server sections and items into app models. Missing texts become empty strings, and each
 * row gets a fresh, empty WallpaperState for history to fill later.
 */
package com.tallatro.wallpaper.data.model.api

import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.WallpaperState
import com.tallatro.wallpaper.data.model.diy.ApiConfigBg
import com.tallatro.wallpaper.data.model.diy.ImageItem
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

/**
 * A grid divisor of zero or less falls back to 2; for example, 0 or -1 becomes 2 and 3 stays 3.
 */
fun ApiSection.toSectionItem(): SectionItem = SectionItem(key, title, if (effectGrid > 0) effectGrid else 2)

fun ApiItem.toItemWallpaper(sectionItem: SectionItem): ItemWallpaper = ItemWallpaper(
    key = key,
    type = type,
    title = title ?: "",
    thumbUrl = thumbUrl ?: "",
    microThumb = microThumb ?: "",
    imageUrl = imageUrl ?: "",
    sectionItem = sectionItem,
    author = author,
    lock = lock.toLock(),
    state = WallpaperState(),
)

/**
 * The DIY background choices: every item image of these sections.
 */
fun List<ApiSection>.toDiyApiConfigBg(): ApiConfigBg =
    ApiConfigBg(flatMap { section ->
        section.items.filter { !it.imageUrl.isNullOrEmpty() }.map { ImageItem(it.imageUrl!!, it.thumbUrl ?: it.imageUrl) }
    })
