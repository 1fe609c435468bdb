package com.tallatro.wallpaper.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The title row of a feed section. [effectGrid] divides the grid's span count: 1 shows one
 * wallpaper per row.
 */
@Keep
@Parcelize
data class SectionItem(
    val key: String,
    val title: String,
    val effectGrid: Int,
) : FeedItem, Parcelable
