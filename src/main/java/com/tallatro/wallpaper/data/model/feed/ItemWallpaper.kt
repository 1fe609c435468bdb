package com.tallatro.wallpaper.data.model.feed

import android.os.Parcelable
import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.Author
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.WallpaperState
import kotlinx.parcelize.Parcelize

/**
 * A wallpaper as a list shows it and as history.json / liked.json keep it; the detail screen
 * loads the full wallpaper by [key].
 */
@Keep
@Parcelize
data class ItemWallpaper(
    val key: String = "",
    val type: Int = 0,
    val title: String = "",
    val thumbUrl: String = "",
    val microThumb: String = "",
    val imageUrl: String = "",
    val sectionItem: SectionItem = SectionItem("", "", 2),
    val author: Author? = null,
    val lock: Lock = Lock(),
    val state: WallpaperState = WallpaperState(),
) : FeedItem, Parcelable {

    val unlocked: Boolean get() = lock.type == 0 || state.unlocked

    val lockedByCoin: Boolean get() = lock.type == 2 && !unlocked

    val hasMysteryAndUnlock: Boolean get() = lock.type == 3 && !unlocked
}
