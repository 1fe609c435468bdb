package com.tallatro.wallpaper.ui.diy.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.tallatro.jbox2d.BoxRendererView
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

/**
 * Shows a DIY wallpaper as it will look once set: the photo, the looping video, the parallax
 * layers or the gravity elements. Playback follows the lifecycle given to [bindWallpaper].
 */
class DiyPreviewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), LifecycleEventObserver {

    /** 1 is the full-screen preview the DIY screens show. */
    private var previewType = 0

    private var content: View? = null

    fun setPreviewType(type: Int) {
        previewType = type
    }

    fun bindWallpaper(lifecycle: Lifecycle, wallpaper: DiyWallpaper) {
        release()
        val view = when (wallpaper) {
            is DiyVideoWallpaper -> VideoView(context).apply {
                setVideoURI(Uri.parse(wallpaper.videoUrl))
                setOnPreparedListener { it.isLooping = true; start() }
            }
            is DiyParallaxWallpaper -> ParallaxSurfaceView(context, null).apply {
                setParallax(wallpaper.toParallax())
            }
            is DiyGravityWallpaper -> BoxRendererView(context, null).apply {
                setBoxElements(wallpaper.toBoxElements())
                post { start() }
            }
            else -> ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(this).load(wallpaper.imgUrl).into(this)
            }
        }
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        content = view
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> when (val view = content) {
                is VideoView -> view.start()
                is ParallaxSurfaceView -> view.onResume()
                is BoxRendererView -> view.start()
            }
            Lifecycle.Event.ON_PAUSE -> when (val view = content) {
                is VideoView -> view.pause()
                is ParallaxSurfaceView -> view.onPause()
                is BoxRendererView -> view.stop()
            }
            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
                release()
            }
            else -> {}
        }
    }

    private fun release() {
        when (val view = content) {
            is VideoView -> view.stopPlayback()
            is ParallaxSurfaceView -> view.b()
            is BoxRendererView -> view.clearRenderer()
        }
        content = null
        removeAllViews()
    }
}
