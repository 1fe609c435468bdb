package com.tallatro.jbox2d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows a gravity wallpaper in a screen: the elements of [boxElements] fall and tumble under the
 * device's gravity (jbox2d physics in a [BoxWorld]) over the background. [start] loads the images
 * (reporting [onLoadStart], then [onLoadEnd] or [onLoadError]) and runs the physics each frame;
 * [stop] holds it.
 */
open class BoxRendererView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        /** The time between two physics steps, about 60 a second. */
        const val FRAME_MS = 16L
    }

    /** Loads element images and hands them to the world. */
    class Loader internal constructor(private val view: BoxRendererView) {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** Loads the images of [elements], then places them in the running world. */
        suspend fun loadElements(elements: List<Element>, context: Context) {
            val maxSize = maxOf(view.width, 256)
            val loaded = elements.map { it to loadBitmap(context, it.url, maxSize) }
            withContext(Dispatchers.Main) {
                view.loadedElements = loaded
                view.renderer?.setElements(loaded)
                if (view.backgroundFailed || loaded.any { it.first.url.isNotEmpty() && it.second == null }) {
                    view.onLoadError?.invoke()
                } else {
                    view.onLoadEnd?.invoke()
                }
            }
        }
    }

    var onLoadStart: (() -> Unit)? = null
    var onLoadEnd: (() -> Unit)? = null
    var onLoadError: (() -> Unit)? = null

    @set:JvmName("assignBoxElements")
    var boxElements: BoxElements? = null

    /** The physics and drawing of the elements, made by [start]. */
    var renderer: BoxWorld? = null
        private set

    val loader = Loader(this)

    private var loadedElements: List<Pair<Element, Bitmap?>> = emptyList()
    private var backgroundFailed = false
    private var running = false
    private val sensor = GravitySensor(context) { x, y -> renderer?.setGravity(x, y) }

    private val frame = object : Runnable {
        override fun run() {
            if (!running) return
            renderer?.step()
            invalidate()
            postDelayed(this, FRAME_MS)
        }
    }

    /** Sets the elements to show; a running view loads them at once. */
    fun setBoxElements(elements: BoxElements) {
        boxElements = elements
        if (renderer != null) load(elements)
    }

    fun start() {
        val data = boxElements ?: return
        if (renderer == null) {
            val world = BoxWorld()
            world.setSize(width, height)
            renderer = world
            load(data)
        }
        if (!running) {
            running = true
            sensor.register()
            postDelayed(frame, FRAME_MS)
        }
    }

    fun stop() {
        running = false
        removeCallbacks(frame)
        sensor.unregister()
    }

    /** Stops and drops the world; the next [start] builds it again. */
    fun clearRenderer() {
        stop()
        renderer?.destroy()
        renderer = null
    }

    /** Cancels loading and lets go of the images. */
    fun releaseResources() {
        loader.scope.coroutineContext.cancelChildren()
        loadedElements = emptyList()
        renderer?.background = null
    }

    open fun release() {
        stop()
        releaseResources()
        clearRenderer()
    }

    private fun load(data: BoxElements) {
        val world = renderer ?: return
        world.bgColor = parseBgColor(data.bgColor)
        onLoadStart?.invoke()
        val appContext = context.applicationContext
        loader.scope.launch {
            val background = loadBitmap(appContext, data.bgUrl, maxOf(width, height, 256))
            withContext(Dispatchers.Main) {
                renderer?.background = background
                backgroundFailed = data.bgUrl.isNotEmpty() && background == null
            }
            loader.loadElements(data.elements, appContext)
            withContext(Dispatchers.Main) {
                invalidate()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        renderer?.let {
            val empty = it.size == 0
            it.setSize(w, h)
            // Elements loaded before the view had a size are placed now.
            if (empty && loadedElements.isNotEmpty()) it.setElements(loadedElements)
        }
    }

    override fun onDraw(canvas: Canvas) {
        renderer?.draw(canvas)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
