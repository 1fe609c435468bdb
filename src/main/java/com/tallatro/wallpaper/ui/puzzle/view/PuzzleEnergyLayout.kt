/*
 * Observes lifecycle events and matches each one, but every branch, including else, does nothing.
 */
package com.tallatro.wallpaper.ui.puzzle.view

import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PuzzleEnergyLayout protected constructor() : FrameLayout(null), LifecycleEventObserver {
    /**
     * Receiving ON_CREATE through ON_DESTROY or any other event leaves the layout unchanged.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> Unit
            Lifecycle.Event.ON_RESUME -> Unit
            Lifecycle.Event.ON_PAUSE -> Unit
            Lifecycle.Event.ON_STOP -> Unit
            Lifecycle.Event.ON_DESTROY -> Unit
            else -> Unit
        }
    }
}
