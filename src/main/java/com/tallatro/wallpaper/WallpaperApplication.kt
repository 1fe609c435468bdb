package com.tallatro.wallpaper

import adtracker.AdActivityTracker
import android.app.Application
import android.content.pm.ApplicationInfo
import app.state.ActivityRef
import debug.DebugFlags
import prefs.SPUtils

/** The app's Application (declared in the manifest). */
class WallpaperApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        DebugFlags.isDebug = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        // The preferences come first: the stores read them as soon as they are touched.
        SPUtils.init(this)
        registerActivityLifecycleCallbacks(ActivityRef)
        AdActivityTracker.Registry.register(this)
    }

    companion object {
        /** The application, for its context and resources anywhere in the app. */
        @JvmStatic
        lateinit var instance: WallpaperApplication
            private set
    }
}
