package com.tallatro.wallpaper

import android.app.Application

/** The app's Application (declared in the manifest). */
class WallpaperApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: WallpaperApplication
            private set
    }
}
