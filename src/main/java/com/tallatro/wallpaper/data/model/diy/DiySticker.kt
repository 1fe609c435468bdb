package com.tallatro.wallpaper.data.model.diy

import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.Lock

/**
 * One sticker group of the DIY editor (remote config or raw `diy_decorated_stickers`).
 */
@Keep
data class DiySticker(
    val thumbUrl: String = "",
    var stickers: List<DiyStickerItem> = emptyList(),
    val title: String = "",
)

/**
 * One sticker; [lock] type 1 means a reward video unlocks it.
 */
@Keep
data class DiyStickerItem(
    val url: String = "",
    val lock: Lock = Lock(),
    val state: DiyLockState = emptyDiyLockState(),
) {
    val unlocked: Boolean get() = lock.type == 0 || state.unlocked

    val lockedByVideo: Boolean get() = lock.type == 1 && !unlocked

    /** Set while this sticker's unlock ad is loading; not part of equality. */
    var loading: Boolean = false

    fun toUnLockItem(): DiyUnlockStickerItem = DiyUnlockStickerItem(url, state)
}

/**
 * What unlocked a DIY item; [unlockedBy] as in the wallpaper state (1 reward video).
 */
@Keep
data class DiyLockState(
    var unlockedBy: Int = 0,
    var updateTime: Long = 0L,
) {
    val unlocked: Boolean get() = unlockedBy != 0

    fun updateUnlockedBy(by: Int) {
        unlockedBy = unlockedBy or by
        updateTime = System.currentTimeMillis()
    }
}

fun emptyDiyLockState(): DiyLockState = DiyLockState()

/**
 * The stickers unlocked on this device (unlock_sticker.json).
 */
@Keep
data class DiyUnlockSticker(val list: MutableList<DiyUnlockStickerItem> = ArrayList()) {
    fun isEmpty(): Boolean = list.isEmpty()

    companion object {
        @JvmField
        val EMPTY = DiyUnlockSticker(ArrayList())
    }
}

@Keep
data class DiyUnlockStickerItem(val url: String = "", val state: DiyLockState = emptyDiyLockState())

/**
 * One element of a gravity wallpaper being made: its image, weight and shape.
 */
@Keep
@kotlinx.parcelize.Parcelize
data class GravityElement(
    var url: String = "",
    var density: Int = 0,
    var shape: Int = 0,
) : android.os.Parcelable, java.io.Serializable

/**
 * How far a parallax layer moves with the device, on each axis.
 */
@Keep
data class ParallaxPower(var powerX: Float = 0f, var powerY: Float = 0f) : java.io.Serializable

/**
 * One layer of a parallax wallpaper being made.
 */
@Keep
data class ParallaxLayer(
    var index: Int = 0,
    var url: String = "",
    var power: ParallaxPower = ParallaxPower(),
) : java.io.Serializable
