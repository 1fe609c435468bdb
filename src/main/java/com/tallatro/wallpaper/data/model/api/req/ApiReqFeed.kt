package com.tallatro.wallpaper.data.model.api.req

import androidx.annotation.Keep

/**
 * What a feed page request asks for: where to start, how many, and the size the images are
 * wanted at.
 */
@Keep
data class ApiReqFeed(
    val offset: Int,
    val fetchSize: Int,
    val sourceWidth: Int,
    val sourceHeight: Int,
)
