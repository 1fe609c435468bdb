/*
 * Gson-mapped ad configuration: ad position lists plus a string-to-string map of ad shares.
 */
package com.tallatro.wallpaper.misc.ad

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdConfig(
    @SerializedName("ad_positions")
    val adPositions: List<AdPosition>?,
    @SerializedName("ad_shares")
    val adShares: Map<String, String>?
)
