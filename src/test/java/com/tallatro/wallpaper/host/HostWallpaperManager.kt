package com.tallatro.wallpaper.host

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import java.io.InputStream

/**
 * The host's WallpaperManager (registered for every run in robolectric.properties): Robolectric's own
 * shadow names an SDK 36 class and fails on SDK 35. Keeps the image each set call hands it, per
 * screen (system, lock), and answers the getters the app calls.
 */
@Implements(WallpaperManager::class)
class HostWallpaperManager {

    @Implementation
    protected fun setStream(data: InputStream): Int = setStream(data, null, true, BOTH)

    @Implementation
    protected fun setStream(data: InputStream, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int =
        setBitmap(BitmapFactory.decodeStream(data), visibleCropHint, allowBackup, which)

    @Implementation
    protected fun setBitmap(bitmap: Bitmap?, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
        if (which and WallpaperManager.FLAG_SYSTEM != 0) images[WallpaperManager.FLAG_SYSTEM] = bitmap
        if (which and WallpaperManager.FLAG_LOCK != 0) images[WallpaperManager.FLAG_LOCK] = bitmap
        return ++lastId
    }

    @Implementation
    protected fun getWallpaperInfo(): WallpaperInfo? = null

    @Implementation
    protected fun forgetLoadedWallpaper() {}

    companion object {
        private const val BOTH = WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
        private val images = HashMap<Int, Bitmap?>()
        private var lastId = 0

        /** The image last set for [which] (WallpaperManager.FLAG_SYSTEM or FLAG_LOCK), if any. */
        fun image(which: Int): Bitmap? = images[which]

        @Resetter
        @JvmStatic
        fun reset() {
            images.clear()
        }
    }
}
