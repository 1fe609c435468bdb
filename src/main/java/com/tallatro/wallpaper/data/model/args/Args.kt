package com.tallatro.wallpaper.data.model.args

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.tallatro.wallpaper.data.model.Wallpaper
import kotlinx.parcelize.Parcelize

/**
 * What a screen opened for a wallpaper is told: where the user came from and the wallpaper.
 */
@Parcelize
data class WallpaperArgs(val source: String, val wallpaper: Wallpaper?) : Parcelable

/**
 * What the set-as sheet is told about the wallpaper to set and where it came from.
 */
@Parcelize
data class WallpaperSourceArgs(
    val source: String,
    val wallpaper: Wallpaper,
    val sourceType: String,
    val sourceId: String,
    val sourceName: String,
    val gravityLocked: Boolean,
    val lockState: Int,
) : Parcelable {
    constructor(source: String, wallpaper: Wallpaper, sourceName: String, sourceKey: String) :
        this(source, wallpaper, "", sourceKey, sourceName, false, 0)
}

/**
 * The coin checkout sheet: the balance, the price of [wallpaper] and the analytics extras.
 */
@Parcelize
data class CoinsCheckoutArgs(
    val balance: Int,
    val total: Int,
    val wallpaper: Wallpaper,
    val extraBundle: Bundle?,
) : Parcelable

/**
 * The not-enough-coins sheet: the balance, the coins missing and the wallpaper wanted.
 */
@Parcelize
data class ZenleDorArgs(
    val source: String,
    val balance: Int,
    val need: Int,
    val extraBundle: Bundle?,
    val wallpaper: Wallpaper,
) : Parcelable

/**
 * The "more coins" reward dialog: which reward, how many coins, the balance after it.
 */
@Parcelize
data class CoinMoreReportArgs(
    val source: String,
    val type: Int,
    val count: Int,
    val total: Int,
    val extraBundle: Bundle?,
) : Parcelable

/**
 * A coin reward to show: how many coins and why.
 */
@Parcelize
data class CoinRewardArgs(
    val coins: Int,
    val source: String,
    val extraBundle: Bundle?,
    val currentCoin: Int = 0,
    val rewardCoin: Int = 0,
) : Parcelable

/**
 * The watch-a-video dialog of the coins center.
 */
@Parcelize
data class WatchVideoArgs(
    val source: String,
    val balance: Int,
    val count: Int,
    val extraBundle: Bundle?,
) : Parcelable

/**
 * The puzzle complete dialog: the grid size, the balance before, the lives and coins won.
 */
@Parcelize
data class PuzzleCompleteArgs(
    val size: Int,
    val originCoins: Int,
    val vitality: Int,
    val coins: Int,
    val vitalityReward: Int,
    val scene: Int,
    val source: Bundle?,
) : Parcelable

/**
 * What sign-in learned before the user completes the profile.
 */
@Parcelize
data class LoginPrefixArgs(
    val uid: String,
    val displayName: String,
    val photoUrl: Uri?,
) : Parcelable

fun emptyLoginPrefixArgs(): LoginPrefixArgs = LoginPrefixArgs("", "", null)
