/*
 * Plays a Lottie wallpaper loaded from a URL over a solid background color, both taken from an
 * AnimWallpaperConfig. start plays the animation, while stop and release cancel it.
 */
package com.tallatro.widget.wallpaper

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import layer.WallpaperLayer
import wallpaper.AnimWallpaperConfig

open class AnimBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr), WallpaperLayer<AnimWallpaperConfig> {

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun setData(data: AnimWallpaperConfig?) {
        if (data != null) {
            // A color string that fails to parse sets the background to 0, which is fully
            // transparent. Null data changes nothing.
            setBackgroundColor(try {
                Color.parseColor(data.backgroundColor)
            } catch (e: Exception) {
                0
            })
            setAnimationFromUrl(data.wallpaperUrl)
        }
    }


    override fun release() {
        stop()
    }

    override fun start() {
        playAnimation()
    }

    override fun stop() {
        cancelAnimation()
    }
}
