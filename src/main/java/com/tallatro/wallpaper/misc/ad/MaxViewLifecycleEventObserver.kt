/*
 * Lifecycle observer whose resume and pause branches aim auto-refresh calls at a MaxAdView
 * reference that is always null here, so those calls do nothing.
 */
package com.tallatro.wallpaper.misc.ad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.ads.MaxAdView

class MaxViewLifecycleEventObserver: LifecycleEventObserver {
    // No view is held here, so every handled event ends in a NullPointerException.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> throw NullPointerException()
            Lifecycle.Event.ON_RESUME -> {
                (null as MaxAdView?)?.startAutoRefresh()
                throw NullPointerException()
            }
            Lifecycle.Event.ON_PAUSE -> {
                (null as MaxAdView?)?.stopAutoRefresh()
                throw NullPointerException()
            }
            Lifecycle.Event.ON_DESTROY -> throw NullPointerException()
            else -> {}
        }
    }
}
