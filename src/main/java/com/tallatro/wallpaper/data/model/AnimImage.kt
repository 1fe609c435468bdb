package com.tallatro.wallpaper.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The content of an animated wallpaper: a zip of its frames and the colour behind them.
 */
@Keep
@Parcelize
data class AnimImage(
    val bgColor: String = "#000000",
    val wallpaperZip: String = "",
) : Parcelable
