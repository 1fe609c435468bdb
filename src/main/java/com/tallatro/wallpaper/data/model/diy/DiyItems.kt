package com.tallatro.wallpaper.data.model.diy

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.tallatro.wallpaper.data.model.Multiple

/**
 * One background choice of the DIY background screen.
 */
data class ImageItem(val url: String = "", val thumbUrl: String = "") : Multiple {
    override val viewType: Int get() = 2
}

/**
 * The tile that opens the gallery on the DIY background screen.
 */
class ChoseLocalPhoto : Multiple {
    override val viewType: Int get() = 1

    override fun equals(other: Any?): Boolean = other is ChoseLocalPhoto

    override fun hashCode(): Int = 1
}

/**
 * The title row of the DIY type chooser.
 */
class DiyActionTitle : Multiple {
    override val viewType: Int get() = 1

    override fun equals(other: Any?): Boolean = other is DiyActionTitle

    override fun hashCode(): Int = 1
}

/**
 * One DIY type of the chooser: 1 photo, 2 video, 3 parallax, 4 gravity.
 */
data class DiyActionItem(
    val type: Int,
    val text: String,
    val bgDrawable: Drawable?,
    val iconDrawable: Drawable?,
) : Multiple {
    override val viewType: Int get() = 2
}

/**
 * One tool of the DIY editor's menu.
 */
data class DiyMenu(val type: Int, val text: String, val srcCompat: Drawable?)

/**
 * The colours of the emoji tabs: selected and not.
 */
data class DiyTabMenuColor(val bgEnabledColor: Int, val bgDisabledColor: Int)

/**
 * One emoji tab: its icon and its emojis.
 */
class DiyEmojiGroup(private val tabBitmap: Bitmap?, val emojis: List<String>) {
    fun getTabBitmap(): Bitmap? = tabBitmap
}
