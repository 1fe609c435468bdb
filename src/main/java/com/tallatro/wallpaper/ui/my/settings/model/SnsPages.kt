/*
 * Wraps a nullable list of SnsPage; EMPTY holds an empty list, not null.
 */
package com.tallatro.wallpaper.ui.my.settings.model

import androidx.annotation.Keep

@Keep
data class SnsPages(
    val pages: List<SnsPage>?
) {
    companion object {
        @JvmField
        val EMPTY = SnsPages(emptyList())
    }
}
