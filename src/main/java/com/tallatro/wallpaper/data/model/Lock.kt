package com.tallatro.wallpaper.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.puzzle.PuzzleResult
import kotlinx.parcelize.Parcelize

/**
 * How a wallpaper is locked. [type] 0 free, 1 reward video, 2 coins ([coinCount]), 3 mystery
 * gift, 5 puzzle ([puzzle]). [rewardCoin] is what watching or finishing pays back, [mystery]
 * marks an item that unlocks itself for subscribers.
 */
@Keep
@Parcelize
data class Lock(
    val type: Int = 0,
    val coinCount: Int = 0,
    val rewardCoin: Int = 0,
    val mystery: Int = 0,
    val puzzle: PuzzleResult? = null,
) : Parcelable

/**
 * Author of a wallpaper (a designer).
 */
@Keep
@Parcelize
data class Author(
    val key: String = "",
    val name: String = "",
    val photoUrl: String = "",
    val homeUrl: String = "",
) : Parcelable

/**
 * One element of a gravity wallpaper: its image, its weight and its collision shape.
 */
@Keep
@Parcelize
data class Element(
    val url: String = "",
    val density: Int = 0,
    val shape: Int = 0,
) : Parcelable
