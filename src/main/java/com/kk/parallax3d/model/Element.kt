package com.kk.parallax3d.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One layer of a parallax wallpaper: its image and how far it moves with the device's tilt on
 * each axis (-1..1; 0 stays still, a negative power moves against the tilt).
 */
@Keep
@Parcelize
data class Element(
    val url: String,
    val tx: Float,
    val ty: Float,
) : Parcelable
