package com.tallatro.wallpaper.host

import android.os.SystemClock
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's clock (a Robolectric plugin, listed in META-INF/services): Robolectric starts each run in
 * 1970 with the uptime near 0; a device has today's date and has been up a while. Set before the
 * app's Application is created, for every test and the start alike.
 */
class DeviceClock : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }
}
