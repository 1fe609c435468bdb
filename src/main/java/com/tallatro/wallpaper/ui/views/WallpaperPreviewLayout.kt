package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

/**
 * A wallpaper's preview: the picture filling the frame and a loading bar in its middle. Its
 * children are made in code; [binding] holds them.
 */
class WallpaperPreviewLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    class Binding(val imageView: ImageView, val loadingBar: ProgressBar)

    val binding: Binding

    init {
        val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val loadingBar = ProgressBar(context)
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        binding = Binding(imageView, loadingBar)
    }
}
