package com.tallatro.wallpaper.misc.ad

import androidx.annotation.Keep
import kb.b_2

/**
 * Both fields are nullable, so readers must handle a missing list or map.
 */
@Keep
data class AdConfig(
    @b_2("ad_positions")
    val adPositions: List<AdPosition>?,
    @b_2("ad_shares")
    val adShares: Map<String, String>?
)
