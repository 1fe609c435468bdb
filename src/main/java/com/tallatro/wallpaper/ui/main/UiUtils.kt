package com.tallatro.wallpaper.ui.main

import android.content.Context

/** The UI entry MainActivity sets up at start: [register] installs what opens the DIY action screen. */
object UiUtils {
    var diyOpener: ((Context) -> Unit)? = null
        private set

    fun register(opener: (Context) -> Unit) {
        diyOpener = opener
    }
}
