package com.tallatro.animwallpaper

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import android.view.View
import com.tallatro.widget.wallpaper.AnimBackgroundView
import wallpaper.AnimWallpaperConfig
import wallpaper.PrefStore
import wallpaper.WallpaperConfigStore
import wallpaper.support.drawLocked

/**
 * The anim live wallpaper: shows the animation saved by [WallpaperConfigStore]
 * ("anim_wallpaper_settings" / "anim_wallpaper_config") on its background colour through
 * [AnimBackgroundView], drawn on the wallpaper's surface while visible. A new save reaches the
 * running wallpaper through the store's change listener.
 */
class AnimWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = AnimEngine()

    inner class AnimEngine : Engine(), PrefStore.ChangeListener<AnimWallpaperConfig> {

        private val mainHandler = Handler(Looper.getMainLooper())
        private val drawFrame = Runnable { draw() }
        private var visible = false
        private var animView: WallpaperAnimView? = null

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            animView = WallpaperAnimView(this@AnimWallpaperService).also { it.setData(storedConfig()) }
            // Only the live engine receives saves, as the gravity wallpaper's does.
            if (!isPreview) WallpaperConfigStore.configStore.changeListener = this
        }

        private fun storedConfig(): AnimWallpaperConfig? {
            val store = WallpaperConfigStore.configStore
            val json = getSharedPreferences(store.prefsName, Context.MODE_PRIVATE).getString(store.prefsKey, null)
                ?: return null
            return store.converter.convert(json)
        }

        override fun onChanged(value: AnimWallpaperConfig) {
            animView?.setData(value)
            // A new animation replaces the playing one; it plays once loaded.
            if (visible) animView?.start()
            mainHandler.post(drawFrame)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            this.visible = visible
            if (visible) {
                animView?.start()
                mainHandler.post(drawFrame)
            } else {
                animView?.stop()
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            mainHandler.post(drawFrame)
        }

        /** Lays the view out to the surface's size and draws it there: its colour, then the frame. */
        private fun draw() {
            val view = animView ?: return
            val holder = surfaceHolder ?: return
            if (holder.surface?.isValid != true) return
            val frame = holder.surfaceFrame
            if (view.isLayoutRequested || view.width != frame.width() || view.height != frame.height()) {
                view.measure(View.MeasureSpec.makeMeasureSpec(frame.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(frame.height(), View.MeasureSpec.EXACTLY))
                view.layout(0, 0, frame.width(), frame.height())
            }
            holder.drawLocked { view.draw(it) }
        }

        override fun onDestroy() {
            if (WallpaperConfigStore.configStore.changeListener === this) WallpaperConfigStore.configStore.changeListener = null
            mainHandler.removeCallbacks(drawFrame)
            animView?.release()
            animView = null
            super.onDestroy()
        }

        /**
         * The animation view drawn on the wallpaper's surface instead of a window: it counts as
         * shown while the wallpaper is visible, and each frame it draws goes to the surface.
         */
        inner class WallpaperAnimView(context: Context) : AnimBackgroundView(context) {
            override fun isShown(): Boolean = visible

            override fun invalidateDrawable(dr: Drawable) {
                super.invalidateDrawable(dr)
                mainHandler.removeCallbacks(drawFrame)
                mainHandler.post(drawFrame)
            }
        }
    }
}
