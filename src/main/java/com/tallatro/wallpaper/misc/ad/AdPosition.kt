package com.tallatro.wallpaper.misc.ad

import androidx.annotation.Keep
import kb.b_2

/**
 * count defaults to 1 and refill to 0; format may stay null.
 */
@Keep
data class AdPosition(val oid: String, @b_2("ads") val adIds: List<List<AdId>>, val format: Int? = null, val count: Int = 1, val refill: Int = 0)
