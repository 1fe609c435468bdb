package com.kk.parallax3d.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A parallax wallpaper: a background colour ("#AARRGGBB") and its layers, back to front.
 */
@Keep
@Parcelize
data class Parallax(
    val bgColor: String,
    val elements: List<Element>,
) : Parcelable
