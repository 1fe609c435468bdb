package com.tallatro.wallpaper.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * What the user did with a wallpaper, kept with it in history.json and liked.json.
 * [unlockedBy] 0 none, 1 reward video, 2 coins, 4 gift, 8 puzzle (a bit set); [likedState] 0 not liked;
 * [blockType] 1 blocked; [chargeState] the charging show chosen with it; [set] 1 once it was set
 * as a wallpaper.
 */
@Keep
@Parcelize
data class WallpaperState(
    var likedState: Int = 0,
    var unlockedBy: Int = 0,
    var blockType: Int = 0,
    var chargeState: Int = 0,
    var set: Int = 0,
    var updateTime: Long = 0L,
) : Parcelable {

    val unlocked: Boolean get() = unlockedBy != 0

    fun updateUnlockedBy(by: Int) {
        unlockedBy = unlockedBy or by
        updateTime = System.currentTimeMillis()
    }

    fun updateBlockTypeBy(type: Int) {
        blockType = type
        updateTime = System.currentTimeMillis()
    }

    fun updateChargeStateBy(state: Int) {
        chargeState = state
        updateTime = System.currentTimeMillis()
    }

    fun syncLikeState(liked: Int) {
        likedState = liked
        updateTime = System.currentTimeMillis()
    }

    fun syncLikeState(other: WallpaperState) {
        syncLikeState(other.likedState)
    }
}
