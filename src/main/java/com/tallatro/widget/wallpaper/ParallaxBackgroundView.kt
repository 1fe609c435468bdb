/*
 * Parallax surface layer whose data is held until start. start hands the data to the view and
 * resumes rendering, stop pauses, and release drops the data and frees resources.
 */
package com.tallatro.widget.wallpaper

import android.content.Context
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.kk.parallax3d.model.Parallax
import layer.WallpaperLayer

class ParallaxBackgroundView(context: Context) : ParallaxSurfaceView(context, null),
    WallpaperLayer<Parallax> {
    private var parallax: Parallax? = null
    override fun release() {
        parallax = null
        releaseResources()
    }

    override fun setData(data: Parallax?) {
        parallax = data
    }


    override fun start() {
        // With null or missing data, start does nothing, not even resume.
        parallax?.let {
            setParallax(it)
            onResume()
        }
    }

    override fun stop() {
        onPause()
    }
}
