package com.tallatro.wallpaper.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.diy.GravityElement
import kotlinx.parcelize.Parcelize

/**
 * The content of a gravity wallpaper: a background and the elements that fall on it.
 */
@Keep
@Parcelize
data class GravityImage(
    val bgColor: String,
    val bgUrl: String,
    val elements: List<GravityElement>,
) : Parcelable
