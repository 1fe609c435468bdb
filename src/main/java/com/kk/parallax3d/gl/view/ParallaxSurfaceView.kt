package com.kk.parallax3d.gl.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.kk.parallax3d.ParallaxLayers
import com.kk.parallax3d.TiltSensor
import com.kk.parallax3d.loadLayers
import com.kk.parallax3d.model.Parallax
import com.kk.parallax3d.parseColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows a parallax wallpaper in a screen. A plain stand-in for the GL renderer: it draws the same
 * layers with a Canvas ([ParallaxLayers]), moving with the device's tilt while resumed.
 * [setParallax] loads the layer images, reporting the load start, end or error.
 */
open class ParallaxSurfaceView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val layers = ParallaxLayers()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var parallax: Parallax? = null
    private var onLoadStart: (() -> Unit)? = null
    private var onLoadEnd: (() -> Unit)? = null
    private var onLoadError: (() -> Unit)? = null
    private val sensor = TiltSensor(context) { x, y ->
        layers.tiltX = x
        layers.tiltY = y
        invalidate()
    }

    fun setOnLoadStart(listener: (() -> Unit)?) {
        onLoadStart = listener
    }

    fun setOnLoadEnd(listener: (() -> Unit)?) {
        onLoadEnd = listener
    }

    fun setOnLoadError(listener: (() -> Unit)?) {
        onLoadError = listener
    }

    /** Shows [parallax]; the same wallpaper again keeps the layers already loaded. */
    fun setParallax(parallax: Parallax) {
        if (parallax == this.parallax && layers.layers.isNotEmpty()) return
        this.parallax = parallax
        scope.coroutineContext.cancelChildren()
        layers.bgColor = parseColor(parallax.bgColor)
        onLoadStart?.invoke()
        val appContext = context.applicationContext
        val maxSize = maxOf(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        scope.launch {
            val loaded = withContext(Dispatchers.IO) { loadLayers(appContext, parallax, maxSize) }
            layers.layers = loaded
            invalidate()
            if (loaded.any { it.first.url.isNotEmpty() && it.second == null }) onLoadError?.invoke() else onLoadEnd?.invoke()
        }
    }

    /** Starts following the device's tilt. */
    open fun onResume() {
        sensor.register()
    }

    /** Stops following the tilt; the layers keep their places. */
    open fun onPause() {
        sensor.unregister()
    }

    /** Cancels loading and lets go of the layer images. */
    fun releaseResources() {
        scope.coroutineContext.cancelChildren()
        layers.layers = emptyList()
        parallax = null
    }

    /** Releases the view for good: stops following the tilt and lets go of the images. */
    fun b() {
        onPause()
        releaseResources()
    }

    override fun onDraw(canvas: Canvas) {
        layers.draw(canvas, width, height)
    }
}
