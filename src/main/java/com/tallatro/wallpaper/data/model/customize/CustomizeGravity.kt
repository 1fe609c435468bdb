package com.tallatro.wallpaper.data.model.customize

import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.diy.DiyLockState
import com.tallatro.wallpaper.data.model.diy.GravityElement

/**
 * A pack of gravity elements the customize screen offers; [isUser] marks the user's own pack.
 */
data class CustomizeGravity(
    val title: String,
    val thumbUrl: String,
    val lock: Lock,
    val elements: List<GravityElement>,
    val diyLockState: DiyLockState,
    var select: Boolean = false,
    val isUser: Boolean = false,
) {
    var loading: Boolean = false

    val state: DiyLockState get() = diyLockState

    val unlocked: Boolean get() = lock.type == 0 || diyLockState.unlocked

    val lockedByVideo: Boolean get() = lock.type == 1 && !unlocked

    /** The customize list shows every pack with the one item layout. */
    fun getViewType(): Int = 0
}

/**
 * The gravity packs unlocked on this device (customize_gravity_unlock.json).
 */
@Keep
data class CustomizeUnlock(
    val updateTime: Long = 0L,
    val list: MutableList<CustomizeUnlockItem> = ArrayList(),
) {
    fun isEmpty(): Boolean = list.isEmpty()

    companion object {
        @JvmField
        val EMPTY = CustomizeUnlock(0L, ArrayList())
    }
}

/**
 * One unlocked pack, by its thumbnail, and the wallpapers it was unlocked with.
 */
@Keep
data class CustomizeUnlockItem(
    val url: String = "",
    val state: DiyLockState = DiyLockState(),
    val keys: MutableList<String> = ArrayList(),
)
