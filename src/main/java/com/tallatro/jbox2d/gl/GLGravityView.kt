package com.tallatro.jbox2d.gl

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.SurfaceView
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.BoxWorld
import com.tallatro.jbox2d.Element
import com.tallatro.jbox2d.GravitySensor
import com.tallatro.jbox2d.loadBitmap
import com.tallatro.jbox2d.parseBgColor
import kotlinx.coroutines.Job
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import wallpaper.support.drawLocked

/**
 * The gravity wallpaper's surface. A plain stand-in for the GL renderer: it draws the same
 * elements (a [BoxWorld], jbox2d physics under the device's gravity) with a Canvas on the
 * surface of [getHolder], on a render thread, while resumed. The GL members of [renderer]
 * (texture id, programs, shader renderer) stay empty; its [Renderer.cache] holds the loaded
 * images and its [Renderer.textureCache] frees them.
 */
open class GLGravityView(context: Context) : SurfaceView(context) {

    class Program(val program: Int)

    class ShaderRenderer {
        var callback: (() -> Unit)? = null
        fun release() = Unit
    }

    /** Frees images the renderer no longer needs. */
    class TextureCache {
        fun release(item: Bitmap) {
            if (!item.isRecycled) item.recycle()
        }
    }

    class Renderer {
        val world = BoxWorld()
        var textureId = 0
        var programA: Program? = null
        var programB: Program? = null
        var shaderRenderer: ShaderRenderer? = null
        /** Loaded images by URL. */
        val cache = HashMap<String, Bitmap?>()
        var textureCache: TextureCache? = TextureCache()

        /** Empties the world; the images stay in [cache] until released through [textureCache]. */
        fun releaseResources() {
            world.destroy()
        }
    }

    /** The loading work: [job] is active until release, [pending] holds loads under way. */
    class TaskScope(val job: Job, val pending: MutableList<Future<*>?>)

    val renderer = Renderer()
    val taskScope = TaskScope(Job(), ArrayList())

    private val loadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var renderThread: HandlerThread? = null
    private var renderHandler: Handler? = null
    private val sensor = GravitySensor(context) { x, y -> renderHandler?.post { renderer.world.setGravity(x, y) } }
    private var loaded: List<Pair<Element, Bitmap?>> = emptyList()

    var boxElements: BoxElements? = null
        set(value) {
            field = value
            if (value != null) load(value)
        }

    private val frame = object : Runnable {
        override fun run() {
            drawFrame()
            renderHandler?.postDelayed(this, 16)
        }
    }

    private fun load(data: BoxElements) {
        if (!taskScope.job.isActive) return
        val appContext = context.applicationContext
        val maxSize = maxOf(resources.displayMetrics.widthPixels, 256)
        synchronized(taskScope.pending) {
            taskScope.pending += loadExecutor.submit {
                val background = image(appContext, data.bgUrl, maxSize)
                val elements = data.elements.map { it to image(appContext, it.url, maxSize / 4) }
                if (taskScope.job.isActive) {
                    Handler(Looper.getMainLooper()).post {
                        renderHandler?.post { apply(data, background, elements) } ?: run {
                            loaded = elements
                            renderer.world.background = background
                            renderer.world.bgColor = parseBgColor(data.bgColor)
                        }
                    }
                }
            }
        }
    }

    private fun image(context: Context, url: String, maxSize: Int): Bitmap? =
        synchronized(renderer.cache) { renderer.cache[url] }
            ?: loadBitmap(context, url, maxSize)?.also { synchronized(renderer.cache) { renderer.cache[url] = it } }

    private fun apply(data: BoxElements, background: Bitmap?, elements: List<Pair<Element, Bitmap?>>) {
        loaded = elements
        renderer.world.bgColor = parseBgColor(data.bgColor)
        renderer.world.background = background
        renderer.world.setElements(elements)
    }

    private fun drawFrame() {
        val holder = holder
        val surface = holder.surface ?: return
        if (!surface.isValid) return
        val frame = holder.surfaceFrame
        val world = renderer.world
        if (frame.width() != world.width || frame.height() != world.height) {
            world.setSize(frame.width(), frame.height())
            if (world.size == 0 && loaded.isNotEmpty()) world.setElements(loaded)
        }
        world.step()
        holder.drawLocked { world.draw(it) }
    }

    /** Starts drawing and following the device's gravity. */
    fun onResume() {
        if (renderThread != null) return
        val thread = HandlerThread("gravity-render").also { it.start() }
        renderThread = thread
        renderHandler = Handler(thread.looper).also { it.post(frame) }
        sensor.register()
    }

    /** Stops drawing; the elements keep their places. */
    fun onPause() {
        sensor.unregister()
        renderHandler?.removeCallbacksAndMessages(null)
        renderHandler = null
        renderThread?.quitSafely()
        renderThread = null
    }

    public override fun onDetachedFromWindow() {
        onPause()
        loadExecutor.shutdownNow()
        super.onDetachedFromWindow()
    }
}
