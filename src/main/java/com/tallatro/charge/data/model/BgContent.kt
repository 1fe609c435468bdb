/*
 * Groups optional background settings for display: a color int, an image or video URI, box
 * elements, parallax and an animated wallpaper config, each null by default.
 */
package com.tallatro.charge.data.model

import android.net.Uri
import androidx.annotation.Keep
import com.kk.parallax3d.model.Parallax
import com.tallatro.jbox2d.BoxElements
import wallpaper.AnimWallpaperConfig

@Keep
data class BgContent(
    val bgColor: Int? = null,
    val imageUri: Uri? = null,
    val videoUri: Uri? = null,
    val boxElements: BoxElements? = null,
    val parallax: Parallax? = null,
    val animWallpaperConfig: AnimWallpaperConfig? = null
)
