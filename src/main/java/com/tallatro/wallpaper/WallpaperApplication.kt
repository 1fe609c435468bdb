package com.tallatro.wallpaper

import ad.AdInitCoroutine
import adtracker.AdActivityTracker
import android.app.Application
import android.content.pm.ApplicationInfo
import app.state.ActivityRef
import debug.DebugFlags
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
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
        // The ad SDKs (stand-ins here) and the app's ad placements start with the process.
        MainScope().launch { AdInitCoroutine.init(this@WallpaperApplication) }
    }

    companion object {
        /** The application, for its context and resources anywhere in the app. */
        @JvmStatic
        lateinit var instance: WallpaperApplication
            private set
    }
}
