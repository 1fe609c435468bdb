package com.tallatro.wallpaper.data.model.common

import androidx.annotation.Keep

/**
 * One unlocked item; [type] 1 unlocked by a reward video.
 */
@Keep
data class ItemUnlock(val key: String = "", val type: Int = 0)

/**
 * Unlocked live wallpapers (customize_live_unlock.json).
 */
@Keep
data class UnlockGroup(val list: MutableList<ItemUnlock> = ArrayList()) {
    fun isEmpty(): Boolean = list.isEmpty()

    companion object {
        @JvmField
        val EMPTY = UnlockGroup(ArrayList())
    }
}
