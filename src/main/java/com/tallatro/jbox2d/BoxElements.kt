package com.tallatro.jbox2d

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A gravity wallpaper as the renderers draw it: a background colour ("#AARRGGBB"), a background
 * image and the elements that fall on it.
 */
@Keep
@Parcelize
data class BoxElements(
    val bgColor: String,
    val bgUrl: String,
    val elements: List<Element>,
) : Parcelable
