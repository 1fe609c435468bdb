/*
 * A live wallpaper service whose engines draw a GLGravityView from a BoxElements configuration
 * into the wallpaper's own surface. Each engine takes its elements from WallpaperSettings'
 * in-memory copy. A non-preview engine falls back to JSON stored in shared preferences and caches
 * the parsed result back in memory. Non-preview engines register as WallpaperSettings' save
 * listener so newly saved elements reach the view. Visibility changes pause and resume rendering,
 * and destroy unregisters the listener and frees GL objects, cached textures and pending tasks.
 */
package com.tallatro.gwp

import android.content.Context
import android.opengl.GLES20
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.gl.GLGravityView
import app.settings.WallpaperSettings

class GravityWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine {
        return WallpaperEngine(this)
    }

    inner class WallpaperEngine(private val context: Context) : Engine(), WallpaperSettings.OnSaveListener {

        private var surfaceView: WallpaperSurfaceView? = null

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            // If this yields null, onCreate returns with surfaceView still null. The null can come
            // from no cached elements, no stored JSON, a parse failure, or a preview with nothing
            // in memory. Every later safe call on surfaceView is then a no-op.
            val boxElements = if (isPreview) {
                // The preview only uses the elements already held in memory
                WallpaperSettings.elements
            } else {
                var elements = WallpaperSettings.elements
                if (elements == null) {
                    val sharedPreferences = this@GravityWallpaperService
                        .getSharedPreferences("gravity_wallpaper_settings", Context.MODE_PRIVATE)
                    val json = sharedPreferences.getString("gravity_wallpaper", null)
                    if (json != null) {
                        // A parse failure becomes null and is still written to
                        // WallpaperSettings.elements, so the next engine reads preferences again.
                        elements = try {
                            WallpaperSettings.gson.fromJson(json, BoxElements::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        WallpaperSettings.elements = elements
                    }
                }
                elements
            } ?: return
            surfaceView = WallpaperSurfaceView(context).also { view ->
                view.boxElements = boxElements
            }
            if (!isPreview) {
                // There is a single listener slot, so the most recently created non-preview engine
                // replaces any earlier one.
                WallpaperSettings.listener = this
            }
        }

        override fun onDestroy() {
            // The identity check keeps a destroyed engine from clearing a listener that a newer
            // engine has since registered.
            if (WallpaperSettings.listener === this) WallpaperSettings.listener = null
            surfaceView?.release()
            super.onDestroy()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                surfaceView?.onResume()
            } else {
                surfaceView?.onPause()
            }
        }

        override fun onSave(elements: BoxElements) {
            surfaceView?.boxElements = elements
        }

        inner class WallpaperSurfaceView(context: Context) : GLGravityView(context) {
            /**
             * Returning the engine's holder makes the GL view render into the wallpaper surface
             * rather than a surface of its own.
             */
            override fun getHolder(): SurfaceHolder {
                return this@WallpaperEngine.surfaceHolder
            }

            fun release() {
                renderer.let {
                    it.releaseResources()
                    val textureId = it.textureId
                    // A texture id of 0 means no texture. Resetting to 0 after deletion keeps a
                    // repeated release from deleting it again.
                    if (textureId != 0) {
                        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
                        it.textureId = 0
                    }

                    it.programA?.let { prog -> GLES20.glDeleteProgram(prog.program) }
                    it.programB?.let { prog -> GLES20.glDeleteProgram(prog.program) }

                    it.shaderRenderer?.release()
                    it.shaderRenderer?.callback = null

                    // The cache map is locked while each non-null entry is released through
                    // textureCache, and it is emptied even when textureCache is null.
                    synchronized(it.cache) {
                        it.textureCache?.let { cache ->
                            for (item in it.cache.values) {
                                if (item != null) cache.release(item)
                            }
                        }
                        it.cache.clear()
                    }
                    it.textureCache = null
                }
                // The job is cancelled only if active, and pending futures are cancelled with
                // interruption allowed before the list is cleared.
                taskScope.let {
                    if (it.job.isActive) it.job.cancel()
                    for (future in it.pending) {
                        future?.cancel(true)
                    }
                    it.pending.clear()
                }
                // This runs the view's own detach teardown after the manual cleanup above.
                onDetachedFromWindow()
            }
        }
    }
}
