package com.tallatro.jbox2d

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One falling element: its image, its density (weight per area; 0 or less counts as 1) and its
 * collision shape ([SHAPE_CIRCLE], anything else is a box the size of the image).
 */
@Keep
@Parcelize
data class Element(
    val url: String,
    val density: Int,
    val shape: Int,
) : Parcelable {
    companion object {
        const val SHAPE_CIRCLE = 0
    }
}
