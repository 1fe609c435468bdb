package com.tallatro.wallpaper.data.model.sync

import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.api.ApiItem

/**
 * A page of a plain wallpaper list. [offset] is where the next page starts, -1 at the end.
 */
@Keep
data class ApiFeedList(
    val offset: Int = -1,
    val list: List<ApiItem> = emptyList(),
) {
    companion object {
        @JvmField
        val EMPTY = ApiFeedList(-1, emptyList())
    }
}
