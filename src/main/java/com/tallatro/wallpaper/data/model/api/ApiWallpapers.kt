/*
 * Builds the Wallpaper a detail screen uses from a server item, picking the subclass by the item's
 * type and checking that the content that kind needs is present. Each result gets its own one-off
 * section, a fresh state, and originType set to the server's type. That way a parallax item shown
 * as a flat image still records type 1.
 */
package com.tallatro.wallpaper.data.model.api

import com.kk.parallax3d.model.Element
import com.kk.parallax3d.model.Parallax
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.WallpaperState

/**
 * Makes the wallpaper of the kind this item's [ApiItem.type] names: 0 image, 1 parallax (a flat
 * image where the device has no gyroscope), 2 gravity, 3 video, 4 animated. Null when the item
 * has no key or lacks the content its kind needs.
 */
fun ApiItem.toWallpaper(hasGyro: Boolean): Wallpaper? = toWallpaper(this, hasGyro)

/**
 * Java sees this as itemToWallpaper; the extension above forwards here.
 */
@JvmName("itemToWallpaper")
fun toWallpaper(item: ApiItem, hasGyro: Boolean): Wallpaper? {
    if (item.key.isEmpty()) return null
    // Unlike feed sections, the divisor here falls back to 1: effectGrid 0 gives 1, and 3 stays 3.
    val section = SectionItem("", "", if (item.effectGrid > 0) item.effectGrid else 1)
    val title = item.title ?: ""
    val thumb = item.thumbUrl ?: ""
    // Without a micro thumbnail the normal thumbnail stands in, or an empty string when that is
    // missing too.
    val micro = item.microThumb ?: thumb
    val image = item.imageUrl ?: ""
    val lock = item.lock.toLock()
    val state = WallpaperState()
    val content = item.content
    return when (item.type) {
        1 -> {
            val parallax = content?.parallax
            // Parallax needs a gyroscope and at least one layer. Otherwise the item falls back to
            // its flat image, and with no image the result is null.
            if (hasGyro && parallax != null && parallax.elements.isNotEmpty()) {
                ParallaxWallpaper(item.type, section, item.key, title, thumb, micro, image, item.author, lock, state,
                    item.chargeAnimContent,
                    Parallax(parallax.bgColor, parallax.elements.map { Element(it.url, it.tx, it.ty) }))
            } else if (image.isNotEmpty()) {
                // Built with type 0 so screens treat it as an image, while originType below still
                // records 1.
                Wallpaper(0, section, item.key, title, thumb, micro, image, item.author, lock, state, item.chargeAnimContent)
            } else null
        }
        2 -> content?.gravityImage?.let {
            GravityWallpaper(item.type, section, item.key, title, thumb, micro, image, item.author, lock, state,
                item.chargeAnimContent, it)
        }
        // An empty video url counts as missing, just as an empty zip does for type 4, and either
        // gives null.
        3 -> content?.videoUrl?.takeIf { it.isNotEmpty() }?.let {
            VideoWallpaper(item.type, section, item.key, title, thumb, micro, image, item.author, lock, state,
                item.chargeAnimContent, it)
        }
        4 -> content?.animImage?.takeIf { it.wallpaperZip.isNotEmpty() }?.let {
            AnimWallpaper(item.type, section, item.key, title, thumb, micro, image, item.author, lock, state,
                item.chargeAnimContent, it)
        }
        else -> if (image.isEmpty()) null else
            Wallpaper(item.type, section, item.key, title, thumb, micro, image, item.author, lock, state, item.chargeAnimContent)
    }.also { it?.originType = item.type }
}
