package com.tallatro.wallpaper.data.model.puzzle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The puzzle game's settings (remote config or raw `puzzle_config`): its store and how long a
 * store reward ad stays fresh.
 */
@Keep
data class PuzzleConfig(
    val store: PuzzleStore? = null,
    val updateAdTime: Long = 0L,
) {
    fun isEmpty(): Boolean = store == null
}

fun emptyPuzzleConfig(): PuzzleConfig = PuzzleConfig(emptyPuzzleStore(), 0L)

/**
 * What the puzzle store sells: lives and hints. Parcelable: the store sheet gets it as an
 * argument.
 */
@Keep
@Parcelize
data class PuzzleStore(
    val life: List<StoreItem>? = null,
    val hint: List<StoreItem>? = null,
) : Parcelable {
    /**
     * The first item of type [itemType] in the life list ([storeType] 2) or the hint list.
     */
    fun findStoreTypeItem(storeType: Int, itemType: Int): StoreItem? =
        (if (storeType == 2) life else hint)?.firstOrNull { it.type == itemType }
}

fun emptyPuzzleStore(): PuzzleStore = PuzzleStore(emptyList(), emptyList())

/**
 * One offer of the store: [amount] lives or hints for a reward video ([type] 1) or [price]
 * coins.
 */
@Keep
@Parcelize
class StoreItem(
    var type: Int = 0,
    var amount: Int = 0,
    var price: Int = 0,
) : Parcelable {
    @IgnoredOnParcel
    @Transient var loading: Boolean = false
}

/**
 * The outcome of a store purchase: which store, how many, whether it worked.
 */
data class StoreRewardState(
    val storeType: Int,
    val count: Int,
    val success: Boolean,
    val extra: Any?,
)

/**
 * A wallpaper's puzzle: its grid, the props the player starts with, the reward and whether the
 * server accepts it.
 */
@Keep
@Parcelize
data class PuzzleResult(
    val rows: Int = 0,
    val cols: Int = 0,
    val props: PuzzleProps = PuzzleProps(),
    val reward: PuzzleReward? = null,
    val verify: Int = 0,
) : Parcelable {
    val totalPieces: Int get() = rows * cols

    val isVerifyOk: Boolean get() = verify == 1 && rows > 0 && cols > 0

    @JvmName("checkVerifyOk")
    fun isVerifyOk(): Boolean = isVerifyOk
}

@Keep
@Parcelize
data class PuzzleProps(val hint: Int = 0, val live: Int = 0, val health: Int = 0) : Parcelable

@Keep
@Parcelize
data class PuzzleReward(val coins: Int = 0, val vitalityReward: Int = 0) : Parcelable

fun emptyPuzzleResult(): PuzzleResult = PuzzleResult()
