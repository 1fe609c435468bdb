package app.pushdialog

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper

/**
 * Shows a wallpaper the way it will look: its image, its video playing muted in a loop, its
 * parallax layers, or its image moving with the phone's tilt (gravity). Added as an observer of
 * its host's lifecycle, it pauses and frees what it plays with it.
 */
class WallpaperPreviewView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    DefaultLifecycleObserver, SensorEventListener {

    var wallpaper: Wallpaper? = null

    @Suppress("PropertyName")
    val iv_preview = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    var parallaxSurfaceView: ParallaxSurfaceView? = null
        private set

    private val loadingView = ProgressBar(context)
    private var videoView: SurfaceView? = null
    private var player: SimpleExoPlayer? = null
    private var sensorManager: SensorManager? = null

    init {
        addView(iv_preview, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loadingView.visibility = View.GONE
    }

    /**
     * Drops what the last wallpaper showed and shows the new one's image; a parallax wallpaper
     * also gets its layer view.
     */
    fun resetViews() {
        stopAll()
        iv_preview.visibility = View.VISIBLE
        hideLoading()
        val wp = wallpaper ?: return
        Glide.with(this).load(wp.imageUrl).into(iv_preview)
        if (wp is ParallaxWallpaper) {
            val view = ParallaxSurfaceView(context, null)
            addView(view, 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            parallaxSurfaceView = view
            view.setParallax(wp.parallax)
        }
    }

    fun setImageWallpaper(url: String) {
        iv_preview.visibility = View.VISIBLE
        Glide.with(this).load(url).into(iv_preview)
    }

    /** Plays the video wallpaper while the lifecycle is started. */
    fun setVideoWallpaper(lifecycle: Lifecycle) {
        val wp = wallpaper as? VideoWallpaper ?: return
        val surface = SurfaceView(context)
        addView(surface, 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        videoView = surface
        player = SimpleExoPlayer.Builder(context).build().apply {
            volume = 0f
            repeatMode = Player.REPEAT_MODE_ALL
            setVideoSurfaceView(surface)
            setMediaItem(MediaItem.fromUri(Uri.parse(wp.videoUrl)))
            prepare()
            playWhenReady = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        }
    }

    /** Moves the image with the phone's tilt. */
    fun startSensor() {
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        sensorManager = manager
    }

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    override fun onSensorChanged(event: SensorEvent) {
        // A full tilt (about 9.8 on an axis) moves the image by a twentieth of the view's size.
        iv_preview.translationX = -event.values[0] / SensorManager.GRAVITY_EARTH * width / 20f
        iv_preview.translationY = event.values[1] / SensorManager.GRAVITY_EARTH * height / 20f
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onStart(owner: LifecycleOwner) {
        player?.playWhenReady = true
        parallaxSurfaceView?.onResume()
    }

    override fun onStop(owner: LifecycleOwner) {
        player?.playWhenReady = false
        parallaxSurfaceView?.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopAll()
        owner.lifecycle.removeObserver(this)
    }

    private fun stopAll() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
        player?.release()
        player = null
        videoView?.let { removeView(it) }
        videoView = null
        parallaxSurfaceView?.let {
            it.releaseResources()
            removeView(it)
        }
        parallaxSurfaceView = null
        iv_preview.translationX = 0f
        iv_preview.translationY = 0f
    }
}
