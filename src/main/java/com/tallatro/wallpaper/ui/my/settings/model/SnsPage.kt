/*
 * Holds one social page entry: an optional icon, title and target.
 */
package com.tallatro.wallpaper.ui.my.settings.model

import androidx.annotation.Keep

@Keep
data class SnsPage(
    val icon: String?,
    val title: String?,
    val target: String?
)
