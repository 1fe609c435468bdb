package com.tallatro.wallpaper.data.model.my

import android.graphics.drawable.Drawable
import com.tallatro.wallpaper.data.model.Multiple

/**
 * One row of the settings screen; [type] tells what it opens (1 rate us, 3 feedback, 6 blocked,
 * ...).
 */
data class SettingsItem(
    val type: Int,
    val iconDrawable: Drawable?,
    val iconText: String,
) : Multiple {
    override val viewType: Int get() = 1
}

/**
 * The about row of the settings screen.
 */
data class SettingsAbout(
    val iconDrawable: Drawable?,
    val iconText: String,
    val versionName: String,
) : Multiple {
    override val viewType: Int get() = 3
}
