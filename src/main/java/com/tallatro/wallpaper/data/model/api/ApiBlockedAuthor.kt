package com.tallatro.wallpaper.data.model.api

import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.user.BlockedAuthor

/**
 * A page of the users the signed-in user blocked. [offset] is where the next page starts, -1 at
 * the end.
 */
@Keep
data class ApiBlockedAuthor(
    val offset: Int = -1,
    val list: List<BlockedAuthor> = emptyList(),
) {
    companion object {
        @JvmField
        val EMPTY = ApiBlockedAuthor(-1, emptyList())
    }
}
