package com.tallatro.wallpaper.host

import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

/**
 * The host's SurfaceView (registered for every run in robolectric.properties). Robolectric's holder
 * answers getSurface() with null, where a device's holder always has a Surface, not valid until
 * the window gives it one. This holder answers with such a Surface (released, so not valid), so a
 * view that checks surface.isValid before drawing skips the frame as it would on a device.
 */
@Implements(SurfaceView::class)
class HostSurfaceView : ShadowSurfaceView() {

    private val holder = object : FakeSurfaceHolder() {
        private val surface = Surface().apply { release() }

        override fun getSurface(): Surface = surface
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder
}
