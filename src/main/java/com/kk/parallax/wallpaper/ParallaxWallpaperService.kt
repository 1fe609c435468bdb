/*
 * Runs a parallax live wallpaper whose drawing happens on a private HandlerThread. Creating the
 * engine starts that thread and loads any wallpaper saved in shared preferences. Outside preview,
 * the engine also registers for later saves. Layer loading, tilt updates and drawing are all
 * posted to the thread's handler, so the layers change and draw one task at a time. onDestroy
 * undoes the setup in reverse and quits the thread.
 */
package com.kk.parallax.wallpaper

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.google.gson.Gson
import com.kk.parallax3d.ParallaxLayers
import com.kk.parallax3d.TiltSensor
import com.kk.parallax3d.loadLayers
import com.kk.parallax3d.model.Parallax
import com.kk.parallax3d.parseColor
import parallax.settings.ParallaxSettings
import wallpaper.support.drawLocked

/**
 * The parallax live wallpaper: draws the layers of the wallpaper stored by [ParallaxSettings]
 * ("parallax_wallpaper_setting" / "parallax_image"), moving with the device's tilt while visible.
 * A new save reaches the running wallpaper through [ParallaxSettings.listener].
 */
class ParallaxWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = ParallaxEngine()

    inner class ParallaxEngine : Engine(), ParallaxSettings.SaveListener {

        private val layers = ParallaxLayers()
        private var thread: HandlerThread? = null
        private var handler: Handler? = null
        private var visible = false
        private val sensor = TiltSensor(this@ParallaxWallpaperService) { x, y ->
            handler?.post {
                layers.tiltX = x
                layers.tiltY = y
                draw()
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            thread = HandlerThread("parallax-wallpaper").also { it.start() }
            // The handler must exist before load, since load and every draw only post to it.
            handler = Handler(thread!!.looper)
            storedParallax()?.let { load(it) }
            // Preview engines skip this, so saves reach the live engine; a newer live engine
            // replaces an older one.
            if (!isPreview) ParallaxSettings.listener = this
        }

        private fun storedParallax(): Parallax? {
            // No saved wallpaper or unreadable JSON leaves the layers empty, so only the black
            // background shows.
            val json = getSharedPreferences("parallax_wallpaper_setting", Context.MODE_PRIVATE)
                .getString("parallax_image", null) ?: return null
            return try {
                Gson().fromJson(json, Parallax::class.java)
            } catch (e: Exception) {
                null
            }
        }

        private fun load(parallax: Parallax) {
            // Layer bitmaps are capped at the screen's longer side, e.g. 1080x2400 gives 2400.
            val maxSize = maxOf(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
            // loadLayers blocks on image loading, so it runs on the handler thread.
            handler?.post {
                layers.bgColor = parseColor(parallax.bgColor)
                layers.layers = loadLayers(this@ParallaxWallpaperService, parallax, maxSize)
                draw()
            }
        }

        override fun onSaved(parallax: Parallax) {
            load(parallax)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            this.visible = visible
            if (visible) {
                sensor.register()
                handler?.post { draw() }
            } else {
                sensor.unregister()
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            handler?.post { draw() }
        }

        private fun draw() {
            val holder = surfaceHolder ?: return
            if (holder.surface?.isValid != true) return
            val frame = holder.surfaceFrame
            holder.drawLocked { layers.draw(it, frame.width(), frame.height()) }
        }

        override fun onDestroy() {
            sensor.unregister()
            // Clears the listener only if it is still this engine, so a newer engine stays
            // attached.
            if (ParallaxSettings.listener === this) ParallaxSettings.listener = null
            handler?.removeCallbacksAndMessages(null)
            thread?.quitSafely()
            handler = null
            thread = null
            super.onDestroy()
        }
    }
}
