package com.tallatro.wallpaper.data.model.charge

import androidx.annotation.Keep
import com.tallatro.charge.data.model.ChargeAnimContent
import com.tallatro.wallpaper.data.model.api.ApiWallpaper

/**
 * One charging show the user can pick for a wallpaper.
 */
@Keep
data class ChargeItem(
    val key: String,
    val thumbUrl: String,
    val chargeAnimContent: ChargeAnimContent,
) {
    @Transient var selected: Boolean = false
    @Transient var loading: Boolean = false
    @Transient var unlocked: Boolean = false

    var isLoading: Boolean
        get() = loading
        @JvmName("setIsLoading") set(value) {
            loading = value
        }

    companion object {
        /** The show built into the app; always free. */
        @JvmField
        val INTERNAL = ChargeItem("0e3caaddbe714bf0a381e59da6b5b0c0", "", ChargeAnimContent.INTERNAL)
    }
}

/**
 * Which charging shows were unlocked for which wallpapers (charge_unlock.json).
 */
@Keep
data class ChargeUnlock(val list: List<ChargeUnlockItem> = emptyList()) {
    fun isEmpty(): Boolean = list.isEmpty()

    companion object {
        @JvmField
        val EMPTY = ChargeUnlock(emptyList())
    }
}

@Keep
data class ChargeUnlockItem(val key: String = "", val wallpaperKey: String = "")

/**
 * Charging shows shown with wallpapers before (charge_show.json); they count as unlocked.
 */
@Keep
data class ChargeStateGroup(val list: List<ChargeUnlockItem>? = null)

fun ChargeUnlock.add(key: String, wallpaperKey: String): ChargeUnlock =
    if (contains(key, wallpaperKey)) this else ChargeUnlock(list + ChargeUnlockItem(key, wallpaperKey))

fun ChargeUnlock.contains(key: String, wallpaperKey: String): Boolean =
    list.any { it.key == key && it.wallpaperKey == wallpaperKey }

operator fun ChargeUnlock.plus(group: ChargeStateGroup?): ChargeUnlock {
    val more = group?.list?.filterNot { contains(it.key, it.wallpaperKey) } ?: return this
    return if (more.isEmpty()) this else ChargeUnlock(list + more)
}

/**
 * Marks each item unlocked when it is the built-in show or was unlocked for [wallpaperKey].
 */
fun List<ChargeItem>.sync(unlock: ChargeUnlock, wallpaperKey: String): List<ChargeItem> = onEach {
    it.unlocked = it.key == ChargeItem.INTERNAL.key || unlock.contains(it.key, wallpaperKey)
}

/**
 * The charging shows of an old-style page: items that carry a valid show.
 */
fun ApiWallpaper.toChargeItems(): List<ChargeItem>? = sections?.flatMap { section ->
    section.items.mapNotNull { item ->
        item.chargeAnimContent?.takeIf { it.valid }?.let { ChargeItem(item.key, item.thumbUrl ?: "", it) }
    }
}
